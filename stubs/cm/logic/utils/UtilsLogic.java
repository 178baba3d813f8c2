// Stand-in for the maker's SDK (cm.logic), which no registry serves: the local-logging switch.
package cm.logic.utils;

import android.content.Context;

public class UtilsLogic {
    public static boolean sIsLocalLogOn = true;

    public static void setIsLocalLogOn(Context context, Boolean on) {
        sIsLocalLogOn = on;
    }
}
