/*
 * Callback that receives an intent together with a type string.
 */
package lib.core.novel.adapter.action;

import android.content.Intent;

public interface ActionHandler {
    void handleIntent(Intent intent, String type);
}
