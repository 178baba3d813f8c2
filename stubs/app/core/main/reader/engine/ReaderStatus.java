// Stand-in for the e-book engine's reader status (unused by the app's code).
package app.core.main.reader.engine;

public class ReaderStatus {
}
