package app.bookinfo;

/**
 * A book of the book store (NovelOfflineManager). readDurationJson holds the read time per account.
 */
public class BookInfo {
    public long gid;
    public String readDurationJson;
    public int state;
}
