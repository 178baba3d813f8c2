/*
 * Chapter states stored in ChapterInfo.status, where 0 means not downloaded.
 */
package sdk.core.module.novel.download.list.status;

public final class DownloadStatus {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOADED = 2;
}
