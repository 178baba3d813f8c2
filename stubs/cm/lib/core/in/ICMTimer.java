// Stand-in for the maker's SDK (cm.lib), which no registry serves: a repeating timer.
package cm.lib.core.in;

public interface ICMTimer {
    void start(long delay, long period, ICMTimerListener listener);

    void stop();
}
