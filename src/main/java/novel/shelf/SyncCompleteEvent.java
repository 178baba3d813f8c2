package novel.shelf;

/** The shelf sync finished. */
public class SyncCompleteEvent {
}
