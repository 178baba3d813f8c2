package app.intent.loader;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class IntentResolver {

    /** The first candidate that the package manager can start, else null. */
    public static Intent resolve(List<?> candidates, Context context) {
        for (Object candidate : candidates) {
            if (candidate instanceof Intent
                    && ((Intent) candidate).resolveActivity(context.getPackageManager()) != null) {
                return (Intent) candidate;
            }
        }
        return null;
    }
}
