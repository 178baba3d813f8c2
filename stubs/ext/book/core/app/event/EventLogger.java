// Stand-in for the e-book engine's event logger.
package ext.book.core.app.event;

public interface EventLogger extends EventHandler {
}
