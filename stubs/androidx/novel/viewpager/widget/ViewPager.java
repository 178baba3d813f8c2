// Stand-in for the relocated AndroidX ViewPager: a(listener) adds a page listener to the real one.
package androidx.novel.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public interface OnPageChangeListener {
        void h(int position);

        void onPageScrolled(int position, float offset, int offsetPixels);

        void g(int state);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(OnPageChangeListener listener) {
        addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float offset, int offsetPixels) { listener.onPageScrolled(position, offset, offsetPixels); }
            @Override public void onPageSelected(int position) { listener.h(position); }
            @Override public void onPageScrollStateChanged(int state) { listener.g(state); }
        });
    }
}
