package app.novel.core.reader.net.task;

import org.json.JSONException;

/**
 * Turns the novel server's answer into the request's data (null when it holds none).
 */
public interface TaskCallback<T> {
    Object parseResponse(RequestResult result, RequestContext context) throws JSONException;
}
