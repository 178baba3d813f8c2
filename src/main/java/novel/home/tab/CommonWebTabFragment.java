/*
 * Builds a web tab from the given TabInfo or, when that is null, from the manager's current entry,
 * which may itself be null.
 */
package novel.home.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class CommonWebTabFragment extends NovelTabBaseFragment {
    @Override
    public NovelTab createTab(Context context, TabInfo tabInfo_) {
        TabInfo tabInfo = tabInfo_ == null ? NovelTabManager.getInstance().getCurrentTabInfo() : tabInfo_;
        return new NovelCommonWebTab(context, tabInfo);
    }
}
