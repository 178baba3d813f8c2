package sdk.core.module.ui.click;

public final class ClickThrottle {
    private static long lastClick;

    /** True when the last accepted click was less than ms ago; otherwise this click is accepted. */
    public static boolean isFastClick(long ms) {
        long now = System.currentTimeMillis();
        if (now - lastClick < ms) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
