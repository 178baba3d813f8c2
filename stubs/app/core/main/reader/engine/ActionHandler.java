// Stand-in for the e-book engine's action handler (unused by the app's code).
package app.core.main.reader.engine;

public class ActionHandler {
}
