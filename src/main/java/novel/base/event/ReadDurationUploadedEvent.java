package novel.base.event;

/**
 * Posted after the read time is uploaded and the stored durations moved into history.
 */
public class ReadDurationUploadedEvent extends novel.shelf.ReadFlowEvent {
}
