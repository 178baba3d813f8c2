/*
 * Holds direct references to the news layout's views, so code reaches them without repeated
 * lookups. inflate builds the layout with no parent and wraps its root, and the constructor looks
 * up each view by id once.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import cm.largeboard.R;

/** The view binding of layout fragment_news, written as the generator writes one. */
public final class FragmentNewsBinding implements ViewBinding {
    /**
     * The layout's root, which getRoot returns for a fragment to use as its view.
     */
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final ImageView ivSearch;
    public final ImageView ivStatusBar;
    public final TabLayout tabLayout;
    public final TextView tvAddress;
    public final TextView tvDate;
    public final TextView tvFontSize;
    public final TextView tvHint;
    public final TextView tvTemperature;
    public final ViewPager viewPager;

    /**
     * Private, so inflate is the way to get one. Each id must exist inside the root, or its field
     * is null.
     */
    private FragmentNewsBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        appBar = rootView.findViewById(R.id.app_bar);
        ivSearch = rootView.findViewById(R.id.iv_search);
        ivStatusBar = rootView.findViewById(R.id.iv_status_bar);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        tvAddress = rootView.findViewById(R.id.tv_address);
        tvDate = rootView.findViewById(R.id.tv_date);
        tvFontSize = rootView.findViewById(R.id.tv_font_size);
        tvHint = rootView.findViewById(R.id.tv_hint);
        tvTemperature = rootView.findViewById(R.id.tv_temperature);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the fragment's container attaches the root later. The
        // cast needs the layout's root element to be a CoordinatorLayout.
        return new FragmentNewsBinding((CoordinatorLayout) inflater.inflate(R.layout.fragment_news, null, false));
    }
}
