package sdk.core.module.data.entity;

/**
 * One chapter of the download list; status is one of DownloadStatus' values.
 */
public class ChapterInfo {
    public String cid;
    public String title;
    public boolean vip;
    public int status;
}
