/*
 * Plain data holder for one read-duration record; sumSeconds is what ReadFlowClickListener passes
 * as the upload threshold.
 */
package app.readflow;

import app.bookinfo.CouponInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadFlowInfo {
    public String bookName;
    public String bookId;
    public String chapterId;
    public int sumSeconds;
    public String message;
    public String title;
    public String subtitle;
    public int version;
    public int status;
    public CouponInfo couponInfo;
    public JSONArray readRecords;
    public JSONObject extraData;
}
