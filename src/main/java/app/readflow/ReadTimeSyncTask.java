/*
 * Sends the user's read time to the "readtimesync" endpoint and reads back the server's weekly
 * totals. buildParams packs the time in epoch seconds, the read time and a last_update_time taken
 * from ReadFlowManager into JSON. It sends that JSON Base64-encoded as one "data" parameter.
 * parseResponse decodes the novel.readtimesync "val" field the same way into a WeekReadInfo.
 */
package app.readflow;

import android.util.Log;

import app.novel.core.reader.net.task.BaseRequestTask;
import app.novel.core.reader.net.task.RequestContext;
import app.novel.core.reader.net.task.RequestParam;
import app.novel.core.reader.net.task.RequestResult;
import app.novel.core.reader.net.task.TaskCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadTimeSyncTask extends BaseRequestTask<WeekReadInfo> implements TaskCallback{

    public long readTime;

    /**
     * 更新阅读时长
     *
     * @param readTime
     */
    public ReadTimeSyncTask(long readTime,String userId) {
        // The userId argument is not stored; the request name and code go to the base task.
        super("readtimesync",  1503);
        this.readTime = readTime;
    }

    @Override
    public List<RequestParam<?>> buildParams() {
        List<RequestParam<?>> params = new ArrayList<>(1);

        JSONObject jsonParam = new JSONObject();
        long stageBegin = System.currentTimeMillis();
        // Epoch milliseconds divided by 1000 give seconds.
        long time = stageBegin / 1000;

            try {
                jsonParam.put("time", time);
                jsonParam.put("readtime", readTime);
                // Calling getWeekReadInfo here can clear the manager's cached snapshot and show
                // the coupon toast.
                ReadFlowInfo readFlowInfo =  ReadFlowManager.getInstance().getWeekReadInfo();
                WeekReadInfo taskReadInfo =  ReadFlowManager.getInstance().getTaskInfo();

                String lastUpdateTime =  ReadFlowManager.getInstance().lastUpdateTime;
                // Order of precedence: the manager's field, then the snapshot's title, then
                // taskInfo's lastUpdateTime, which is used only when a snapshot also exists.
                if (readFlowInfo != null) {
                    lastUpdateTime = readFlowInfo.title;
                    if (taskReadInfo != null) {
                        lastUpdateTime = taskReadInfo.lastUpdateTime;
                    }
                }
                jsonParam.put("last_update_time", lastUpdateTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Encodes the whole JSON text, so a failed put still sends whatever fields were set.
            byte[] calcData = Base64.getEncoder().encode(jsonParam.toString().getBytes());
            String encodedStr = new String(calcData);

            params.add(new RequestParam<>("data",encodedStr));

        return params;
    }

    @Override
    public Object parseResponse(RequestResult requestResult, RequestContext requestContext) {

        if (requestResult == null) {
            return null;
        }

        JSONObject response = requestResult.json;
        if (response == null) {
            return null;
        }

        JSONObject novelObject = response.optJSONObject("novel");
        if (novelObject == null) {
            return null;
        }

        JSONObject readtimeSyncObj = novelObject.optJSONObject("readtimesync");
        if (readtimeSyncObj != null) {
            WeekReadInfo readFlowInfo = new WeekReadInfo();
            try {
                // Same encoding as the request: Base64 text that decodes to UTF-8 JSON.
                byte[] data = Base64.getDecoder().decode(readtimeSyncObj.getString("val").getBytes());
                JSONObject dataObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
                readFlowInfo.weekReadTime = dataObj.optInt("week_readtime");
                readFlowInfo.status = dataObj.optString("status");
                readFlowInfo.lastUpdateTime = dataObj.optString("last_update_time");
            } catch (Exception e) {
                Log.e("parse error", e.getMessage());
            }

            return readFlowInfo;
        }
        return null;
    }

    @Override
    public TaskCallback<WeekReadInfo> asCallback() {
        // The task serves as its own callback.
        return this;
    }
}
