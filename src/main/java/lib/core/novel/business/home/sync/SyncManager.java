package lib.core.novel.business.home.sync;

import novel.common.utils.ByteCodec;
import novel.shelf.SyncCompleteEvent;

/** The shelf lives in the local store alone, so a sync completes at once. */
public class SyncManager {
    public static void sync() {
        ByteCodec.post(new SyncCompleteEvent());
    }
}
