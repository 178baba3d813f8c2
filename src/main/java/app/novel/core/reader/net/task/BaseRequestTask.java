/*
 * Sends one named request to the novel server and reports the result to a listener. Subclasses
 * supply the parameters and the parser; execute() turns the parameters into a form map, posts it,
 * and routes the answer: parsed data to onSuccess, any exception while parsing to onFail.
 */
package app.novel.core.reader.net.task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.main.gold.api.ApiUrl;
import app.main.util.HttpClient;
import app.util.RequestCallback;
import kotlin.Unit;

/**
 * A novel-server request: execute() posts buildParams() to <server>/novel/<name> on a worker, parses
 * the answer through asCallback() and tells the listener on the main thread.
 */
public abstract class BaseRequestTask<T> {
    public RequestCallback listener;
    private final String name;

    public BaseRequestTask(String name, int id) {
        this.name = name;
    }

    public abstract List<RequestParam<?>> buildParams();

    public abstract TaskCallback<T> asCallback();

    public void execute() {
        Map<String, Object> form = new HashMap<>();
        // A repeated parameter name keeps only its last value, because the map overwrites earlier
        // entries.
        for (RequestParam<?> param : buildParams()) {
            form.put(param.name, param.value);
        }
        HttpClient.INSTANCE.request(ApiUrl.INSTANCE.build("/novel/" + name), form, body -> {
            Object data;
            try {
                // A body that is not a JSON object ends in onFail, while null parsed data still
                // reaches onSuccess; listener must be set before the answer arrives.
                data = asCallback().parseResponse(new RequestResult(new JSONObject(body)), new RequestContext());
            } catch (Exception e) {
                listener.onFail();
                return Unit.INSTANCE;
            }
            listener.onSuccess(data);
            return Unit.INSTANCE;
        });
    }
}
