// Stand-in for the relocated AndroidX Fragment: hands each lifecycle call on to the real Fragment.
package androidx.novel.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends androidx.fragment.app.Fragment {
    @Override public void onAttach(Context context) { a(context); }
    public void a(Context context) { super.onAttach(context); }

    @Override public void onCreate(Bundle state) { b(state); }
    public void b(Bundle state) { super.onCreate(state); }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return a(inflater, container, state); }
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) { return super.onCreateView(inflater, container, state); }

    @Override public void onViewCreated(View view, Bundle state) { a(view, state); }
    public void a(View view, Bundle state) { }

    @Override public void setUserVisibleHint(boolean visible) { g(visible); }
    public void g(boolean visible) { super.setUserVisibleHint(visible); }

    @Override public void setMenuVisibility(boolean visible) { e(visible); }
    public void e(boolean visible) { super.setMenuVisibility(visible); }

    @Override public void onStart() { O(); }
    public void O() { super.onStart(); }

    @Override public void onResume() { N(); }
    public void N() { super.onResume(); }

    @Override public void onPause() { M(); }
    public void M() { super.onPause(); }

    @Override public void onStop() { P(); }
    public void P() { super.onStop(); }

    @Override public void onDestroyView() { J(); }
    public void J() { super.onDestroyView(); }

    @Override public void onDestroy() { H(); }
    public void H() { super.onDestroy(); }

    @Override public void onDetach() { K(); }
    public void K() { super.onDetach(); }

    public FragmentActivity c() { return (FragmentActivity) getActivity(); }

    public Context f() { return getContext(); }

    public Context S() { return requireContext(); }

    public String a(int resId) { return getString(resId); }
}
