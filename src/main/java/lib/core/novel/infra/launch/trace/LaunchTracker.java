/*
 * Records a launch event whose page is the activity's simple class name, with no value.
 */
package lib.core.novel.infra.launch.trace;

import android.app.Activity;

import lib.core.novel.ui.stat.event.common.helper.ByteCodec;

public class LaunchTracker {
    public static void record(Activity activity) {
        ByteCodec.recordEvent("novel", "launch", activity.getClass().getSimpleName(), null, null, null, null);
    }
}
