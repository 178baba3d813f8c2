// Stand-in for the maker's SDK (cm.lib), which no registry serves: process facts.
package cm.lib.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class UtilsSystem {
    public static boolean isMainProcess(Context context) {
        return Build.VERSION.SDK_INT < 28 || context.getPackageName().equals(Application.getProcessName());
    }
}
