// Stand-in for the relocated AndroidX FragmentActivity: S() is its fragment manager.
package androidx.novel.fragment.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
    public FragmentManager S() {
        return new FragmentManager(getSupportFragmentManager());
    }
}
