package app.novel.core.reader.net.task;

/**
 * One form parameter of a novel-server request.
 */
public class RequestParam<T> {
    public final String name;
    public final T value;

    public RequestParam(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
