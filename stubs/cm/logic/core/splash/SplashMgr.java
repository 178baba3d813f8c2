// Stand-in for the maker's SDK (cm.logic), which no registry serves: keeps the splash settings; shows nothing.
package cm.logic.core.splash;

import java.util.ArrayList;
import java.util.List;

public class SplashMgr implements ISplashMgr {
    public long timeoutMs;
    public final List<Class<?>> customActivities = new ArrayList<>();

    @Override
    public void init(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void setCustomActivityList(List<Class<?>> activities) {
        customActivities.clear();
        customActivities.addAll(activities);
    }
}
