package app.util;

/**
 * Result of a server request, delivered on the main thread.
 */
public interface RequestCallback {
    void onSuccess(Object data);

    void onFail();
}
