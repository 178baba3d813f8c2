package core.account;

import android.content.Context;
import android.content.SharedPreferences;

import core.context.AppContextHolder;

/**
 * The signed-in reader's account, kept locally: a uid, or none when signed out.
 */
public class AccountManager {
    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public String getUid() {
        return prefs().getString("uid", null);
    }

    public void setUid(String uid) {
        prefs().edit().putString("uid", uid).apply();
    }
}
