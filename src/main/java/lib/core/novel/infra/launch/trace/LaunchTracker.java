package lib.core.novel.infra.launch.trace;

import android.app.Activity;

import novel.common.utils.ByteCodec;

public class LaunchTracker {
    public static void record(Activity activity) {
        ByteCodec.recordEvent("novel", "launch", activity.getClass().getSimpleName(), null, null, null, null);
    }
}
