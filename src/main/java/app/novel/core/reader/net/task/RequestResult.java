/*
 * Wraps the novel server's decoded JSON answer for a TaskCallback to read.
 */
package app.novel.core.reader.net.task;

import org.json.JSONObject;

/**
 * The novel server's answer.
 */
public class RequestResult {
    public final JSONObject json;

    public RequestResult(JSONObject json) {
        this.json = json;
    }
}
