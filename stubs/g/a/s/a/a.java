// Stand-in for the relocated AndroidX PagerAdapter: a/b/f/g are getCount/instantiateItem/destroyItem/isViewFromObject.
package g.a.s.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class a extends PagerAdapter {
    public abstract int a();

    public abstract Object b(ViewGroup container, int position);

    public abstract void f(ViewGroup container, int position, Object object);

    public abstract boolean g(View view, Object object);

    @Override public int getCount() { return a(); }
    @Override public Object instantiateItem(ViewGroup container, int position) { return b(container, position); }
    @Override public void destroyItem(ViewGroup container, int position, Object object) { f(container, position, object); }
    @Override public boolean isViewFromObject(View view, Object object) { return g(view, object); }
}
