// Stand-in for the e-book engine's event sink.
package ext.book.core.app.event;

public interface EventSink extends EventHandler {
}
