// Stand-in for the maker's SDK (cm.logic), which no registry serves: the splash-ad manager.
package cm.logic.core.splash;

import java.util.List;

public interface ISplashMgr {
    void init(long timeoutMs);

    /** Screens the splash is not shown over. */
    void setCustomActivityList(List<Class<?>> activities);
}
