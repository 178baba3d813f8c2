/*
 * Fetches the week's read info as a JSON object with a request task. On success it builds a
 * ReadFlowInfo from that object, stores it as ReadFlowManager's weekReadInfo and binds it to the
 * view. The view's action click goes to a ReadFlowClickListener that carries the scheme. A failed
 * request leaves the view unbound.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import app.novel.core.reader.net.task.BaseRequestTask;
import app.novel.core.reader.net.task.RequestParam;
import app.novel.core.reader.net.task.TaskCallback;
import app.readflow.ReadFlowClickListener;
import app.readflow.ReadFlowInfo;
import app.readflow.ReadFlowManager;
import app.util.RequestCallback;

/**
 * The read-duration view for coupons: load() gets the week's read info from the novel server, hands
 * it to ReadFlowManager and shows it in view, whose action opens the answer's scheme.
 */
public class ReadFlowForCouponViewManager {
    public final Context context;
    public final NovelReadActrivityView view;

    public ReadFlowForCouponViewManager(Context context) {
        this.context = context;
        view = new NovelReadActrivityView(context);
    }

    public void load() {
        BaseRequestTask<JSONObject> task = new BaseRequestTask<JSONObject>("readweekinfo", 1504) {
            @Override
            public List<RequestParam<?>> buildParams() {
                return Collections.emptyList();
            }

            @Override
            public TaskCallback<JSONObject> asCallback() {
                // Takes the answer's novel object and returns its readweekinfo object; org.json's
                // getJSONObject throws JSONException when either key is absent.
                return (result, requestContext) -> result.json.getJSONObject("novel").getJSONObject("readweekinfo");
            }
        };
        task.listener = new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                show((JSONObject) data);
            }

            @Override
            public void onFail() {
                // Without the week's info the view stays empty.
            }
        };
        task.execute();
    }

    private void show(JSONObject json) {
        ReadFlowInfo info = new ReadFlowInfo();
        info.title = json.optString("title");
        info.message = json.optString("message");
        info.subtitle = json.optString("action");
        info.sumSeconds = json.optInt("sum_seconds");
        info.readRecords = json.optJSONArray("read_records");
        info.extraData = json.optJSONObject("extra");
        // Each successful load replaces the shared weekReadInfo.
        ReadFlowManager.getInstance().weekReadInfo = info;
        view.setReadFlowInfo(info);
        // optString with a null fallback passes null, not an empty string, when the answer has no
        // scheme.
        view.setOnActionClickListener(new ReadFlowClickListener(this, info, json.optString("scheme", null)));
    }
}
