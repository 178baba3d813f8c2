package app.novel.core.business.common.reward;

import android.content.Context;

import java.util.Map;

import app.main.gold.api.ApiUrl;
import app.main.util.HttpClient;
import kotlin.Unit;
import lib.core.novel.reader.model.RewardInfo;
import novel.base.AppLogger;

/**
 * Asks the novel server for the rewards read time has earned (free books, task rewards).
 */
public class ReadRewardRequester {
    private static final ReadRewardRequester INSTANCE = new ReadRewardRequester();

    public static ReadRewardRequester getInstance() {
        return INSTANCE;
    }

    // Novel home: the rewards last received, dropped on release.
    private RewardInfo rewardInfo;

    public RewardInfo getRewardInfo(Context context) {
        return rewardInfo;
    }

    public void release() {
        rewardInfo = null;
    }

    public void request(Context context, Map<String, String> params, boolean force) {
        HttpClient.INSTANCE.request(ApiUrl.INSTANCE.build("/novel/taskrewardget"), params, body -> {
            AppLogger.debug("ReadRewardRequester", "rewards: " + body);
            if (body != null) {
                rewardInfo = RewardInfo.parse(body);
            }
            return Unit.INSTANCE;
        });
    }
}
