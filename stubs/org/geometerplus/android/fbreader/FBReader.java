// Stand-in for the e-book engine's full reader screen: shows nothing, keeps whether its menu is shown.
package org.geometerplus.android.fbreader;

import com.baidu.searchbox.reader.BaseActivity;

public class FBReader extends BaseActivity {
    public boolean menuShown;

    public void showMenu() {
        menuShown = true;
    }

    public void exit() {
        finish();
    }

    public boolean isOpen() {
        return !isFinishing();
    }

    public void refresh() {
        getWindow().getDecorView().invalidate();
    }
}
