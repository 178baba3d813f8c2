/*
 * Callback with a single no-argument method that carries no data.
 */
package app.reader;

public interface OpenCallback {
    void onResult();
}
