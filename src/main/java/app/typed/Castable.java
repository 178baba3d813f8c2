/*
 * Converts this object to the requested class, typed by the argument.
 */
package app.typed;

public interface Castable {
    <T> T castTo(Class<T> clazz);
}
