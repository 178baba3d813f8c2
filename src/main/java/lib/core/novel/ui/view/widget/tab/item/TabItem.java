package lib.core.novel.ui.view.widget.tab.item;

import androidx.fragment.app.Fragment;

/** A bottom tab: its title, tag, colours, icons and the fragment it shows. */
public class TabItem {
    public String title;
    public String tag;
    public int textColorRes;
    public int selectedTextColorRes;
    public int iconRes;
    public int selectedIconRes;
    public Class<? extends Fragment> fragmentClass;
}
