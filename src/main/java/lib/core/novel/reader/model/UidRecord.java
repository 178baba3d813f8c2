package lib.core.novel.reader.model;

/**
 * The owner uid of one book-store row (recordId = the book's gid).
 */
public class UidRecord {
    public String uid;
    public long recordId;
    public String name;
}
