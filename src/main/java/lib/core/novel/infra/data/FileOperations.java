package lib.core.novel.infra.data;

/** The novel files' settings: config holds the two flags the home screen sets. */
public class FileOperations {
    public static final FileOperations config = new FileOperations();
    public boolean first;
    public boolean second;

    public void setFlags(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
