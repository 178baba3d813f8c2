// Stand-in for the e-book engine's scheduler: refreshes the reader screen after a delay.
package app.core.main.reader.task;

import android.os.Handler;
import android.os.Looper;

import app.core.main.reader.util.ReaderUtils;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderScheduler {
    private static final ReaderScheduler INSTANCE = new ReaderScheduler();

    public static ReaderScheduler getInstance() {
        return INSTANCE;
    }

    public void refreshDelayed(long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            FBReader reader = ReaderUtils.findFbReader();
            if (reader != null) {
                reader.refresh();
            }
        }, delayMillis);
    }
}
