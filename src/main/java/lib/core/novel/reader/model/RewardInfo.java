package lib.core.novel.reader.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The rewards read time has earned: how many wait to be taken. */
public class RewardInfo {
    public int count;

    /** Reads the novel server's taskrewardget answer. */
    public static RewardInfo parse(String body) {
        RewardInfo info = new RewardInfo();
        try {
            info.count = new JSONObject(body).getJSONObject("novel").getJSONObject("taskrewardget").optInt("count");
        } catch (JSONException ignored) {
        }
        return info;
    }
}
