package novel.common.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter over item views: each page is the view createItemView gives, bound by
 * bindItemView (a null view is a page with nothing in it).
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    public abstract View createItemView(ViewGroup container, int position);

    public abstract void bindItemView(View view, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(container, position);
        bindItemView(view, position);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
