package novel.home;

/** A book was added to the shelf. */
public class BookShelfAddEvent {
}
