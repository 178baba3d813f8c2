// Stand-in for the e-book engine's reading session (unused by the app's code).
package app.core.main.feature.session;

public class ReaderSession {
}
