package novel.shelf;

/** Read time was uploaded. */
public class ReadFlowEvent {
}
