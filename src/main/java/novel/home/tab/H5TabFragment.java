package novel.home.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

/** A web tab of any other h5 subtype. */
public class H5TabFragment extends NovelTabBaseFragment {
    @Override
    public NovelTab createTab(Context context, TabInfo tabInfo) {
        return new NovelCommonWebTab(context, tabInfo);
    }
}
