package sdk.core.module.novel.download.list.model;

import java.util.List;

import sdk.core.module.data.entity.ChapterInfo;

/**
 * A group of chapters; position is its header's place in the list.
 */
public class DownloadGroupInfo {
    public String gid;
    public String key;
    public String title;
    public List<ChapterInfo> children;
    public boolean expanded;
    public int position;
}
