/*
 * Supplies no tab, so the base fragment skips every tab call and uses the default Fragment view.
 */
package novel.home.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public final class EmptyTabFragment extends NovelTabBaseFragment {
    @Override
    public NovelTab createTab(Context context, TabInfo tabInfo) {
        return null;
    }
}
