// Stand-in for the e-book engine's reader mode (a parameter type of ReaderHost).
package app.core.main.reader.engine;

public class ReaderMode {
}
