// Stand-in for the WeChat sign-in service, which can't be reached here: answers every request, later, as refused.
package wechat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class WechatSignIn {
    /** WeChat's code for a sign-in the user did not grant. */
    public static final int ERR_AUTH_DENIED = -4;

    public interface Callback {
        void onResult(int code);
    }

    public static void auth(Activity activity, int type, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(ERR_AUTH_DENIED));
    }
}
