package com.baidu.searchbox.novel.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.VipInfoHolder;
import cm.largeboard.R;
import novel.download.list.handler.DownloadFinishListener;
import novel.download.list.handler.DownloadListBatchClick;
import novel.download.list.handler.DownloadListCloseClick;
import novel.download.list.handler.DownloadListErrorToast;
import novel.download.list.handler.DownloadListErrorToastTask;
import novel.download.list.handler.DownloadListItemListener;
import novel.download.list.handler.DownloadListRefreshClick;
import novel.download.list.handler.DownloadListRefreshTask;
import novel.download.list.handler.DownloadListScrollListener;
import novel.download.list.handler.DownloadListSelectAllClick;
import novel.download.list.handler.DownloadProgressListener;
import novel.download.list.handler.DownloadRefreshListener;
import novel.download.list.handler.DownloadResultUpdateTask;
import novel.download.list.handler.DownloadStateUpdateTask;
import novel.download.list.handler.VipOpenListener;
import sdk.core.module.data.entity.ChapterInfo;
import sdk.core.module.data.entity.DownloadInfo;
import sdk.core.module.data.task.holder.ListTaskHolder;
import sdk.core.module.message.MessageBus;
import sdk.core.module.novel.common.util.io.codec.ByteCodec;
import sdk.core.module.novel.download.list.action.DownloadActions;
import sdk.core.module.novel.download.list.adapter.DownloadListAdapter;
import sdk.core.module.novel.download.list.model.DownloadGroupInfo;
import sdk.core.module.novel.download.list.status.DownloadStatus;
import sdk.core.module.novel.event.DownloadFinishEvent;
import sdk.core.module.novel.event.DownloadProcessEvent;
import sdk.core.module.novel.event.DownloadRefreshEvent;
import sdk.core.module.novel.event.VipOpenEvent;
import sdk.core.module.platform.base.reader.player.ChapterPlayer;

/**
 * A book's chapters in groups, for download; opened with the book's gid.
 */
public class NovelDownloadListActivity extends AppCompatActivity {
    public static final String EXTRA_GID = "gid";
    private static final String TAG = "NovelDownloadListActivity";

    public DownloadListAdapter listAdapter;
    public String groupKey;
    public View actionLayout;
    public View bottomView;
    public DownloadGroupInfo groupInfo;
    public View floatingView;
    public int floatingViewHeight;
    public final SummaryHolder summaryHolder = new SummaryHolder();
    public ChapterPlayer chapterPlayer;
    private String gid;
    private View loadingView;
    private LinearLayoutManager layoutManager;

    public static class SummaryHolder {
        public String summary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_download_list);
        gid = getIntent().getStringExtra(EXTRA_GID);
        listAdapter = new DownloadListAdapter(new DownloadListItemListener(this));
        listAdapter.onVipChanged(buildVipState(this));
        chapterPlayer = new ChapterPlayer(listAdapter);
        actionLayout = findViewById(R.id.download_actions);
        bottomView = findViewById(R.id.download_bottom);
        floatingView = findViewById(R.id.download_floating);
        loadingView = findViewById(R.id.download_loading);
        findViewById(R.id.download_close).setOnClickListener(new DownloadListCloseClick(this));
        findViewById(R.id.download_refresh).setOnClickListener(new DownloadListRefreshClick(this));
        findViewById(R.id.download_batch).setOnClickListener(new DownloadListBatchClick(this));
        floatingView.setOnClickListener(new DownloadListSelectAllClick(this));
        RecyclerView list = findViewById(R.id.download_list);
        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(listAdapter);
        list.addOnScrollListener(new DownloadListScrollListener(this));
        MessageBus.register(this, DownloadFinishEvent.class, new DownloadFinishListener(this));
        MessageBus.register(this, DownloadProcessEvent.class, new DownloadProgressListener(this));
        MessageBus.register(this, DownloadRefreshEvent.class, new DownloadRefreshListener(this));
        MessageBus.register(this, VipOpenEvent.class, new VipOpenListener(this));
        loadData(true, false);
    }

    @Override
    protected void onDestroy() {
        MessageBus.unregister(this);
        super.onDestroy();
    }

    public static boolean isDebugEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    /** Fetches the chapter list; a reload first checks the server answers, then loads the list anew. */
    public void loadData(boolean showLoading, boolean reload) {
        if (showLoading) {
            setLoadingVisibility(View.VISIBLE);
        }
        ListTaskHolder holder = reload ? new ErrorHolder(this) : new ResultHolder(this, 0);
        DownloadActions.WORKER.execute(() -> {
            DownloadInfo info = DownloadActions.loadInfo(gid);
            ByteCodec.post(() -> setLoadingVisibility(View.GONE));
            holder.onResult(info);
        });
    }

    public static void reloadList(NovelDownloadListActivity activity) {
        activity.loadData(false, false);
    }

    /** Shows the groups, then looks on disk for chapters downloaded before and redraws the header. */
    public static void applyResult(NovelDownloadListActivity activity, DownloadInfo info) {
        activity.listAdapter.setGroups(info.groups);
        DownloadActions.WORKER.execute(() -> {
            for (int i = 0; i < info.groups.size(); i++) {
                for (ChapterInfo c : info.groups.get(i).children) {
                    if (DownloadActions.chapterFile(activity.gid, c.cid).exists()) {
                        ChapterInfo state = new ChapterInfo();
                        state.cid = c.cid;
                        state.status = DownloadStatus.STATUS_DOWNLOADED;
                        new ListHolder(activity, i).onResult(state);
                    }
                }
            }
            ByteCodec.post(activity::refreshFloatingView);
        });
    }

    /** Shows the group at position of info; with nulls, shows the current group again. */
    public void showDownloadInfo(Integer position, DownloadInfo info) {
        if (info != null) {
            groupInfo = info.groups.get(position);
            groupKey = groupInfo.key;
        }
        refreshFloatingView();
        bottomView.post(() -> refreshFooter(null));
    }

    /** The footer shows text, or else the book's summary. */
    public void refreshFooter(String text) {
        ((TextView) bottomView).setText(text != null ? text : summaryHolder.summary);
    }

    public void updateProgress(int progress) {
        refreshFooter(getString(R.string.download_progress, progress));
    }

    public void setLoadingVisibility(int visibility) {
        loadingView.setVisibility(visibility);
    }

    public void setDownloadStatus(int status) {
        ((TextView) floatingView).setText(status == DownloadStatus.STATUS_DOWNLOADED
                ? groupInfo.title + "  " + getString(R.string.download_done) : groupInfo.title);
    }

    /** The floating header shows the current group: the one tapped, or after a scroll the one at the top of the list. */
    public void refreshFloatingView() {
        refreshFloatingView(false);
    }

    public void refreshFloatingView(boolean scrolled) {
        int first = layoutManager.findFirstVisibleItemPosition();
        if (scrolled && first >= 0 && first < listAdapter.getItemCount()) {
            groupInfo = listAdapter.groupAt(first);
            groupKey = groupInfo.key;
        }
        if (groupInfo == null) {
            return;
        }
        boolean done = listAdapter.isAllDownloaded(groupKey);
        setDownloadStatus(done ? DownloadStatus.STATUS_DOWNLOADED : DownloadStatus.STATUS_NONE);
        actionLayout.setVisibility(done ? View.GONE : View.VISIBLE);
        bottomView.setVisibility(done ? View.GONE : View.VISIBLE);
        floatingView.setVisibility(View.VISIBLE);
    }

    /** The reader is VIP when billing says so. */
    public static boolean buildVipState(NovelDownloadListActivity activity) {
        return VipInfoHolder.vipInfo.vipState == 1;
    }

    public static class ResultHolder extends ListTaskHolder {
        public ResultHolder(NovelDownloadListActivity activity, int position) {
            super(activity, position);
        }

        @Override
        public void onResult(Object result) {
            ByteCodec.post(result != null ? new DownloadResultUpdateTask(this, (DownloadInfo) result)
                    : new DownloadListErrorToast(this));
        }
    }

    public static class ErrorHolder extends ListTaskHolder {
        public ErrorHolder(NovelDownloadListActivity activity) {
            super(activity, 0);
        }

        @Override
        public void onResult(Object result) {
            ByteCodec.post(result != null ? new DownloadListRefreshTask(this, (DownloadInfo) result)
                    : new DownloadListErrorToastTask(this));
        }
    }

    public static class ListHolder extends ListTaskHolder {
        public ListHolder(NovelDownloadListActivity activity, int position) {
            super(activity, position);
        }

        @Override
        public void onResult(Object result) {
            ByteCodec.post(new DownloadStateUpdateTask(this, (ChapterInfo) result));
        }
    }
}
