/*
 * Shows one flat rows list: every group's header, with an expanded group's chapters right after
 * it. groups keeps all groups for state queries, while rows decides positions, and renumber writes
 * each header's row index into its group after each change. Chapter rows show their title plus a
 * label picked from DownloadStatus and the vip flag.
 */
package sdk.core.module.novel.download.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cm.largeboard.R;
import sdk.core.module.data.entity.ChapterInfo;
import sdk.core.module.novel.download.list.model.DownloadGroupInfo;
import sdk.core.module.novel.download.list.status.DownloadStatus;
import sdk.core.module.novel.download.list.status.DownloadTaskStore;

/**
 * Rows of group headers, each followed by its chapters while it is expanded.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Hooks for list-item events. */
    public interface DownloadListListener {
        void onGroupClick(View v, DownloadGroupInfo group);
    }

    public final DownloadListListener listener;
    public final List<DownloadGroupInfo> groups = new ArrayList<>();
    /**
     * Holds both DownloadGroupInfo and ChapterInfo entries, and binding tells them apart with
     * instanceof.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Set by onVipChanged; downloadGroup reads it to admit VIP chapters, and binding reads it to
     * label them.
     */
    public boolean vip;

    public DownloadListAdapter(DownloadListListener listener) {
        this.listener = listener;
    }

    public void setGroups(List<DownloadGroupInfo> list) {
        groups.clear();
        groups.addAll(list);
        // rows gets only headers, so chapters shown before vanish, while the groups' expanded
        // flags stay as they were.
        rows.clear();
        rows.addAll(list);
        renumber();
        notifyDataSetChanged();
    }

    /** The group whose header or chapter is at position. */
    public DownloadGroupInfo groupAt(int position) {
        // Steps back to the nearest header: rows [G0, c1, c2, G1] at position 2 gives G0.
        while (!(rows.get(position) instanceof DownloadGroupInfo)) {
            position--;
        }
        return (DownloadGroupInfo) rows.get(position);
    }

    public void expandGroup(int position, DownloadGroupInfo group) {
        // position must be the header's current row; after G0 gains 3 chapters, renumber moves G1
        // from 1 to 4.
        rows.addAll(position + 1, group.children);
        renumber();
        notifyItemRangeInserted(position + 1, group.children.size());
    }

    public void collapseGroup(List<ChapterInfo> children) {
        // ChapterInfo keeps Object's equals, so exactly these chapter objects are removed.
        rows.removeAll(children);
        renumber();
        notifyDataSetChanged();
    }

    /**
     * The first group with the key decides: an unknown key gives false, and a group with no
     * chapters gives true.
     */
    public boolean isAllDownloaded(String groupKey) {
        for (DownloadGroupInfo g : groups) {
            if (g.key.equals(groupKey)) {
                for (ChapterInfo c : g.children) {
                    if (c.status != DownloadStatus.STATUS_DOWNLOADED) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Counts chapters of collapsed groups too, because it scans groups rather than rows.
     */
    public boolean hasPendingTasks() {
        for (DownloadGroupInfo g : groups) {
            for (ChapterInfo c : g.children) {
                if (c.status == DownloadStatus.STATUS_DOWNLOADING) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Takes the states of the running tasks for the same chapters, then redraws. */
    public void refreshAll() {
        // For each chapter, the last task with the same cid wins, and chapters without a task keep
        // their state.
        for (DownloadGroupInfo g : groups) {
            for (ChapterInfo c : g.children) {
                for (ChapterInfo t : DownloadTaskStore.tasks) {
                    if (t.cid.equals(c.cid)) {
                        c.status = t.status;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void onVipChanged(boolean vip) {
        this.vip = vip;
        notifyDataSetChanged();
    }

    private void renumber() {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof DownloadGroupInfo) {
                ((DownloadGroupInfo) rows.get(i)).position = i;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(40, 30, 40, 30);
        view.setTextSize(18);
        // All rows share one view type, so headers and chapters reuse the same recycled TextViews.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        Object row = rows.get(position);
        if (row instanceof DownloadGroupInfo) {
            view.setText(((DownloadGroupInfo) row).title);
            view.setOnClickListener(v -> listener.onGroupClick(v, (DownloadGroupInfo) row));
            return;
        }
        // A recycled header's TextView keeps its click listener unless a chapter row clears it
        // here.
        view.setOnClickListener(null);
        ChapterInfo c = (ChapterInfo) row;
        // Order is downloaded, then downloading, then VIP for non-VIP readers, and 0 means the
        // bare title.
        int label = c.status == DownloadStatus.STATUS_DOWNLOADED ? R.string.download_done
                : c.status == DownloadStatus.STATUS_DOWNLOADING ? R.string.download_running
                : c.vip && !vip ? R.string.download_vip : 0;
        view.setText(label == 0 ? c.title : c.title + "  " + view.getContext().getString(label));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
