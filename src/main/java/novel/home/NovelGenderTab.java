/*
 * Builds a common web tab whose name comes from the given home tab's enum constant.
 */
package novel.home;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

import java.util.Locale;

/** The book store's page for one readership (male, female). */
public class NovelGenderTab extends NovelCommonWebTab {
    public NovelGenderTab(Context context, NovelHomeActivity.HomeTab tab, BdPagerTabHost host) {
        // Locale.ROOT keeps lower-casing independent of the device language, so a constant named
        // FEMALE becomes female.
        super(context, tab.name().toLowerCase(Locale.ROOT));
    }
}
