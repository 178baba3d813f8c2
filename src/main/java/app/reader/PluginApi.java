/*
 * Calls a method by its name with any arguments, returning an untyped result.
 */
package app.reader;

public interface PluginApi {
    Object invokeMethod(String method, Object... arguments);
}
