/*
 * Wraps a short Android Toast built from a string resource. show sets the length just before
 * showing, so one instance can switch between short and long.
 */
package ui.kit.widget.toast.core.view;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast that reminds of the weekly coupon reset.
 */
public class CouponReminderToast {
    private final Toast toast;

    private CouponReminderToast(Toast toast) {
        this.toast = toast;
    }

    public static CouponReminderToast makeText(Context context, int resId) {
        return new CouponReminderToast(Toast.makeText(context, resId, Toast.LENGTH_SHORT));
    }

    public void show(boolean longer) {
        toast.setDuration(longer ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
