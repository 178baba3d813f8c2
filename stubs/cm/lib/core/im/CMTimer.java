// Stand-in for the maker's SDK (cm.lib), which no registry serves: ticks on the main looper after the delay,
// then once a period, counting the ticks from 1.
package cm.lib.core.im;

import android.os.Handler;
import android.os.Looper;

import cm.lib.core.in.ICMTimer;
import cm.lib.core.in.ICMTimerListener;

public class CMTimer implements ICMTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    @Override
    public void start(long delay, long period, ICMTimerListener listener) {
        stop();
        tick = new Runnable() {
            long count;

            @Override
            public void run() {
                handler.postDelayed(this, period);
                listener.onComplete(++count);
            }
        };
        handler.postDelayed(tick, delay);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
    }
}
