// Stand-in for the maker's SDK (cm.lib), which no registry serves: hears each tick of a timer.
package cm.lib.core.in;

public interface ICMTimerListener {
    void onComplete(long tick);
}
