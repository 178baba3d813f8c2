package novel.home;

/** The shelf should be read again. */
public class BookShelfLoadEvent {
}
