/*
 * Filters clicks by their timing and passes a detected double click to the listener, together with
 * the helper's action bar.
 */
package lib.core.novel.infra.actionbar;

import android.os.SystemClock;
import android.view.View;

/**
 * Calls the listener, with the helper's action bar, for a second click within 300 ms.
 */
public class DoubleClickHandler implements View.OnClickListener {
    private final ActionBarHelper helper;
    private final ActionBarHelper.ClickListener listener;
    private long lastClick;

    public DoubleClickHandler(ActionBarHelper helper, ActionBarHelper.ClickListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        // Clicks at 1000 and 1200 ms fire the listener and clear lastClick, so a third click at
        // 1400 ms only starts a new pair.
        if (now - lastClick < 300) {
            lastClick = 0;
            listener.onClick(helper.actionBar);
        } else {
            lastClick = now;
        }
    }
}
