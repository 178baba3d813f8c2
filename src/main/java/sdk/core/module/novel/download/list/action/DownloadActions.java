/*
 * Talks to the novel server through request, which returns a reply's data only when its code is 0,
 * and stores chapter texts as files. downloadGroup marks eligible chapters as downloading, adds
 * them to DownloadTaskStore, then fetches them one at a time on WORKER. Each result goes back to
 * the main thread through ByteCodec, where it sets the chapter state, posts MessageBus events and
 * drops the task.
 */
package sdk.core.module.novel.download.list.action;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.main.gold.api.ApiUrl;
import app.main.util.HttpClient;
import core.context.AppContextHolder;
import sdk.core.module.data.entity.ChapterInfo;
import sdk.core.module.data.entity.DownloadInfo;
import sdk.core.module.message.MessageBus;
import sdk.core.module.novel.common.util.io.codec.ByteCodec;
import sdk.core.module.novel.download.list.adapter.DownloadListAdapter;
import sdk.core.module.novel.download.list.model.DownloadGroupInfo;
import sdk.core.module.novel.download.list.status.DownloadStatus;
import sdk.core.module.novel.download.list.status.DownloadTaskStore;
import sdk.core.module.novel.event.DownloadFinishEvent;
import sdk.core.module.novel.event.DownloadProcessEvent;
import sdk.core.module.novel.event.DownloadRefreshEvent;

/**
 * The novel server's chapter list and chapter downloads into the book's folder.
 */
public final class DownloadActions {
    /**
     * A cached pool, so separate downloadGroup calls can run on separate threads at the same time.
     */
    public static final Executor WORKER = Executors.newCachedThreadPool();

    /** The book's chapter groups, or null on any failure; blocks. */
    public static DownloadInfo loadInfo(String gid) {
        // request gives null for a network error, unreadable JSON or a nonzero code, so this one
        // check covers all of them.
        JsonElement data = request("/novel/download/list", gid, null);
        if (data == null) {
            return null;
        }
        DownloadInfo info = new Gson().fromJson(data, DownloadInfo.class);
        // downloadGroup later reads this gid to build each chapter's request and file path.
        for (DownloadGroupInfo g : info.groups) {
            g.gid = gid;
        }
        return info;
    }

    public static File chapterFile(String gid, String cid) {
        // For example, gid 7 and cid 12 give novel/7/12.txt in the app's private files folder.
        return new File(AppContextHolder.getAppContext().getFilesDir(), "novel/" + gid + "/" + cid + ".txt");
    }

    /**
     * Queues the group's chapters not yet downloaded (VIP ones only for VIP readers) and fetches them one by
     * one; each result posts progress and refresh events, the last one the finish event.
     */
    public static void downloadGroup(DownloadGroupInfo group, DownloadListAdapter adapter, boolean showNow) {
        List<ChapterInfo> queue = new ArrayList<>();
        for (ChapterInfo c : group.children) {
            // Because && binds tighter than ||, a chapter qualifies when it is untouched and
            // either free, or VIP with a non-null adapter whose vip is set.
            if (c.status == DownloadStatus.STATUS_NONE && (!c.vip || adapter != null && adapter.vip)) {
                // The chapter is marked at once, so a repeated call before the worker finishes
                // skips it.
                c.status = DownloadStatus.STATUS_DOWNLOADING;
                queue.add(c);
            }
        }
        if (queue.isEmpty()) {
            return;
        }
        DownloadTaskStore.tasks.addAll(queue);
        if (showNow && adapter != null) {
            adapter.refreshAll();
        }
        WORKER.execute(() -> {
            for (int i = 0; i < queue.size(); i++) {
                ChapterInfo c = queue.get(i);
                boolean ok = fetch(group.gid, c.cid);
                // Integer percent: with 3 chapters the values are 33, 66, then 100, so only the
                // last chapter reaches 100.
                int progress = (i + 1) * 100 / queue.size();
                ByteCodec.post(() -> {
                    // A failed fetch returns the chapter to STATUS_NONE, so it can be queued
                    // again.
                    c.status = ok ? DownloadStatus.STATUS_DOWNLOADED : DownloadStatus.STATUS_NONE;
                    MessageBus.post(new DownloadProcessEvent(progress));
                    MessageBus.post(new DownloadRefreshEvent());
                    DownloadTaskStore.tasks.remove(c);
                    if (progress == 100) {
                        MessageBus.post(new DownloadFinishEvent());
                    }
                });
            }
        });
    }

    private static boolean fetch(String gid, String cid) {
        // A null data makes the write below throw, and the catch turns that into false.
        JsonElement data = request("/novel/download/chapter", gid, cid);
        try {
            File file = chapterFile(gid, cid);
            // Creates the gid folder on first use, and Files.write replaces any earlier text for
            // the chapter.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data.getAsJsonObject().get("text").getAsString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonElement request(String path, String gid, String cid) {
        Map<String, Object> params = new HashMap<>();
        params.put("gid", gid);
        if (cid != null) {
            params.put("cid", cid);
        }
        try {
            JsonObject answer = JsonParser.parseString(HttpClient.INSTANCE.post(ApiUrl.INSTANCE.build(path), params))
                    .getAsJsonObject();
            // A missing code field throws and is caught, giving null just like a nonzero code.
            return answer.get("code").getAsInt() == 0 ? answer.get("data") : null;
        } catch (Exception e) {
            return null;
        }
    }
}
