// Stand-in for the e-book engine's full reader screen: shows nothing, keeps whether its menu is shown.
package org.geometerplus.android.fbreader;

import com.baidu.searchbox.reader.BaseActivity;

public class FBReader extends BaseActivity {
    public boolean menuShown;

    public void s1() {
        menuShown = true;
    }

    public void k0() {
        finish();
    }

    public boolean w1() {
        return !isFinishing();
    }

    public void r1() {
        getWindow().getDecorView().invalidate();
    }
}
