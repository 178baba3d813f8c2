/*
 * Abstract base for a fragment with a pager tab host whose tabs are named by RankSortType, with a
 * helper that turns each type into a numeric tab id.
 */
package novel.home.tab;

import androidx.fragment.app.Fragment;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

public abstract class NovelGenderTabFragment extends Fragment implements NovelTabMarker,
        BdPagerTabHost.TabChangeListener {

    public enum RankSortType {
        RECOMMEND,
        MALE,
        FEMALE,
        RANK,
        SORT;
    }

    /**
     * MALE, FEMALE, RANK and SORT give 1001 through 1004 in that order; RECOMMEND and null both
     * give 0.
     */
    public static int tabTypeToId(RankSortType type) {
        if (type == RankSortType.MALE) {
            return 1001;
        }
        if (type == RankSortType.FEMALE) {
            return 1002;
        }
        if (type == RankSortType.RANK) {
            return 1003;
        }
        if (type == RankSortType.SORT) {
            return 1004;
        }
        return 0;
    }

    public BdPagerTabHost host;

}
