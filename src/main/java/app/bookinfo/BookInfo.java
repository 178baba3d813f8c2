package app.bookinfo;

/**
 * A book row of the book store (novel.base.offline.NovelOfflineManager).
 */
public class BookInfo {
    public long gid;
    public String name;
    public String uid;
    public int state;
    public String readDurationJson;
    public long downloadId;
}
