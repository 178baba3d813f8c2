package sdk.core.module.novel.event;

public class DownloadProcessEvent {
    /** Percent of the batch done. */
    public final int progress;

    public DownloadProcessEvent(int progress) {
        this.progress = progress;
    }
}
