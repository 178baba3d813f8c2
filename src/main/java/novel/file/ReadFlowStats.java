package novel.file;

/**
 * The read time counted so far (seconds), as the read flow last reported it.
 */
public class ReadFlowStats {
    private static final ReadFlowStats instance = new ReadFlowStats();
    public volatile long readTime;

    public static ReadFlowStats getInstance() {
        return instance;
    }

    public void updateReadTime(long readTime) {
        this.readTime = readTime;
    }
}
