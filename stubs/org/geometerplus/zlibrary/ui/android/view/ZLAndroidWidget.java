// Stand-in for the e-book engine's page widget (draws nothing).
package org.geometerplus.zlibrary.ui.android.view;

import ext.book.core.ui.android.shift.ShiftViewController;

public class ZLAndroidWidget {
    public ShiftViewController getShiftViewController() {
        return new ShiftViewController();
    }
}
