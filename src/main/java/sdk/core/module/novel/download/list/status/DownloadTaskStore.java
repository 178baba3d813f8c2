package sdk.core.module.novel.download.list.status;

import java.util.ArrayList;
import java.util.List;

import sdk.core.module.data.entity.ChapterInfo;

/**
 * The chapters queued or downloading now (touched on the main thread only).
 */
public final class DownloadTaskStore {
    public static List<ChapterInfo> tasks = new ArrayList<>();
}
