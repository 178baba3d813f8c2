// Stand-in for the relocated AndroidX FragmentManager: c is its fragment store, j(tag) finds by tag.
package androidx.novel.fragment.app;

public class FragmentManager {
    public final FragmentManager c = this;
    private final androidx.fragment.app.FragmentManager manager;

    public FragmentManager(androidx.fragment.app.FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment j(String tag) {
        androidx.fragment.app.Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }
}
