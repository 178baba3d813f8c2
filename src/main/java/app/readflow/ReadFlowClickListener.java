/*
 * The steps run in a fixed order on each tap, so the stored-sum upload is started before any
 * scheme navigation. The scheme opens with the coupon view manager's context. Statistics go out
 * through three channels: NovelStatistics, the StatisticsService event listener and ThreadHelper.
 */
package app.readflow;

import com.baidu.searchbox.story.readflow.NovelReadActrivityView;
import com.baidu.searchbox.story.readflow.ReadFlowForCouponViewManager;

import app.NovelStatistics;
import app.VipInfoHolder;
import core.context.AppContextHolder;
import core.io.FileOperations;
import core.stats.StatisticsService;
import app.reader.ReaderManager;
import stats.ThreadHelper;

import org.json.JSONObject;

/**
 * Action click on the read-duration view. It stops a running reader, uploads the stored read sum,
 * opens the scheme when present, and reports statistics.
 */
public class ReadFlowClickListener implements NovelReadActrivityView.OnActionClickListener {
    public final ReadFlowForCouponViewManager manager;
    public final ReadFlowInfo flowInfo;
    public final String scheme;

    public ReadFlowClickListener(ReadFlowForCouponViewManager manager, ReadFlowInfo flowInfo, String scheme) {
        this.manager = manager;
        this.flowInfo = flowInfo;
        this.scheme = scheme;
    }

    @Override
    public void onClick() {
        if (ReaderManager.getInstance(manager.context).isRunning()) {
            ReaderManager.getInstance(manager.context).exitReader();
        }
        // Passing false turns off the threshold check in ReadDurationUploadTask, so sumSeconds has
        // no effect and any positive stored sum is uploaded.
        ReadFlowDbHelper.getInstance().uploadReadSum(false, flowInfo.sumSeconds);

        if (scheme != null) {
            AppContextHolder.getInstance().openScheme(manager.context, scheme, true);
        }

        NovelStatistics.report("click", "checkin_operate", "");

        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("from", "novel");
            jSONObject.put("page", "duration_operating");
            jSONObject.put("source", "duration_button");
            jSONObject.put("type", "click");

            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("membership", VipInfoHolder.vipInfo.membership);
            jSONObject.put("ext", jSONObject2);
            // vipState is sent as a string, and vip_type is added only when it equals 1.
            int i2 = VipInfoHolder.vipInfo.vipState;
            jSONObject.put("is_vip", String.valueOf(i2));
            if (i2 == 1) {
                jSONObject.put("vip_type", String.valueOf(VipInfoHolder.vipInfo.vipType));
            }

        } catch (Throwable th) {
            // A JSON failure is only printed; the event is still sent with whatever fields were
            // put before it.
            th.printStackTrace();
        }
        StatisticsService service = FileOperations.instance.getStatisticsService();
        String content = service.buildContent(jSONObject.toString());
        // With no event listener the built content is dropped and no event is sent; the
        // recordOperation call below still runs.
        if (service.getEventListener() != null) {
            service.getEventListener().onEvent("14", content);
        }
        ThreadHelper.recordOperation("reader_setting", "operation");
    }
}
