/*
 * Wraps one short-duration Android toast built by make; each call to show displays that same toast
 * object.
 */
package lib.widget.common.ui.toast.coupon;

import android.content.Context;
import android.widget.Toast;

/**
 * A short reminder toast.
 */
public final class CouponReminderToast {
    private final Toast toast;

    private CouponReminderToast(Toast toast) {
        this.toast = toast;
    }

    public static CouponReminderToast make(Context context, CharSequence text) {
        return new CouponReminderToast(Toast.makeText(context, text, Toast.LENGTH_SHORT));
    }

    public void show() {
        toast.show();
    }
}
