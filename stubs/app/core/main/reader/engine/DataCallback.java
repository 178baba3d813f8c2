// Stand-in for the e-book engine's data callback (a parameter type of ReaderHost).
package app.core.main.reader.engine;

public interface DataCallback {
}
