/*
 * Resolves candidate intents on another thread: run stores IntentResolver.resolve's result in
 * results[0], then counts down the latch so a waiting thread can read that slot.
 */
package app.intent.loader;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class IntentResolveTask implements Runnable {
    public final Intent[] results;
    public final ArrayList candidates;
    public final Context context;
    public final CountDownLatch latch;

    public IntentResolveTask(Intent[] results, ArrayList candidates, Context context, CountDownLatch latch) {
        this.results = results;
        this.candidates = candidates;
        this.context = context;
        this.latch = latch;
    }

    @Override
    public void run() {
        results[0] = IntentResolver.resolve(candidates, context);
        // Counting down only after the store means an awaiting reader sees the result; if resolve
        // throws, this is never reached.
        latch.countDown();
    }
}
