// Stand-in for the e-book engine's event handler interface.
package ext.book.core.app.event;

public interface EventHandler {
    void handle(long id, int level, Object... extra);
}
