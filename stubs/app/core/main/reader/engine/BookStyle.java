// Stand-in for the e-book engine's book style (a parameter type of ReaderHost).
package app.core.main.reader.engine;

public class BookStyle {
}
