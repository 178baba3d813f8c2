/*
 * Base fragment that wraps a single NovelTab made by a subclass and forwards the fragment
 * lifecycle to it. The tab is built in onAttach from the tabInfo field. Its view is created only
 * once and reused, being taken out of any old parent whenever the fragment view is recreated. Show
 * and hide requests held in the pending flags are replayed in onViewCreated once the view exists.
 * Each instance registers with NovelTabManager in onCreate and unregisters in onDestroy.
 */
package novel.home.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import novel.theme.ThemeHelper;
import novel.base.AppLogger;

/**
 * TAB基类
 */

public abstract class NovelTabBaseFragment extends Fragment implements NovelTabMarker {

    /**
     * Must be set before onAttach(Context) runs, since createTab reads it; NovelTabManager
     * .createFragment sets it right after construction.
     */
    public TabInfo tabInfo;
    public NovelTab tab;
    public View contentView;
    public boolean viewCreated;
    public boolean pendingTabShow;
    public boolean pendingTabHide;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLogger.d("NovelTabBaseFragment", "onAttach");
        // A subclass may return null; every later forward to the tab checks for null first.
        tab = createTab(context, tabInfo);
        if (tab != null) {
            tab.setInterfaceType(2);
            // The activity is handed over here because getActivity() is available once the
            // fragment is attached.
            tab.setActivity(getActivity());
        }
    }

    public abstract NovelTab createTab(Context context, TabInfo tabInfo);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.d("NovelTabBaseFragment", "onCreateView");
        if (tab != null) {
            // The tab view is created only once per instance; later calls reuse contentView, so
            // tab.onViewCreated also runs only once.
            if (contentView == null) {
                contentView = tab.onCreateView(inflater, container, savedInstanceState);
                tab.onViewCreated();
            }
            try {
                // The reused view may still sit in the parent of the previous fragment view, and a
                // view that has a parent cannot be added elsewhere, so it is detached first.
                ViewGroup parent = (ViewGroup) contentView.getParent();
                if (parent != null) {
                    parent.removeView(contentView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return contentView;
        }
        // Without a tab, the default Fragment view is returned.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLogger.d("NovelTabBaseFragment", "onViewCreated");
        viewCreated = true;
        // Show is replayed before hide, so when both flags are set the tab ends up hidden.
        if (pendingTabShow) {
            pendingTabShow = false;
            if (tab != null) {
                tab.onShow();
            }
        }
        if (pendingTabHide && viewCreated) {
            pendingTabHide = false;
            if (tab != null) {
                tab.onHide();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppLogger.d("NovelTabBaseFragment", "onCreate");
        // Removed again in onDestroy(); findBookShelfTab scans this list.
        NovelTabManager.getInstance().addFragment(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.d("NovelTabBaseFragment", "onDestroy");
        // 移除自己
        NovelTabManager tabManager = NovelTabManager.getInstance();
        if (tabManager.fragments != null && tabManager.fragments.size() > 0) {
            // Unregistering before the tab is destroyed means findBookShelfTab no longer returns
            // this tab once it is gone.
            tabManager.fragments.remove(this);
        }
        // 消灭tab
        if (tab != null) {
            tab.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.d("NovelTabBaseFragment", "onDestroyView");
        // Stays false until onViewCreated(View, Bundle) runs again.
        viewCreated = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLogger.d("NovelTabBaseFragment", "onDetach");
        if (tab != null) {
            tab.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.d("NovelTabBaseFragment", "onPause");
        if (tab != null) {
            tab.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.d("NovelTabBaseFragment", "onResume");
        if (tab != null) {
            tab.onResume();
        }
        // 刷新主题
        boolean isNightMode = ThemeHelper.isNightMode();
        if (tab != null) {
            tab.onNightModeChanged(isNightMode);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.d("NovelTabBaseFragment", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.d("NovelTabBaseFragment", "onStop");
        if (tab != null) {
            tab.onStop();
        }
    }
}
