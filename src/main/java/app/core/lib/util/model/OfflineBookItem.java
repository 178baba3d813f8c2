package app.core.lib.util.model;

/**
 * An offline book: its gid, the file the downloads provider holds for it and that download's id.
 */
public class OfflineBookItem {
    public long gid;
    public String filePath;
    public long downloadId;
}
