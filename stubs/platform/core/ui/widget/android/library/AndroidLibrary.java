// Stand-in for the e-book engine's Android library: the open reader screen.
package platform.core.ui.widget.android.library;

import com.baidu.searchbox.reader.BaseActivity;

import org.geometerplus.zlibrary.core.library.ZLibrary;

public class AndroidLibrary extends ZLibrary {
    public BaseActivity activity;

    public BaseActivity getActivity() {
        return activity;
    }
}
