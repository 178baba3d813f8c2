// Stand-in for the ad SDK's reward answer.
package sdk.core.module.platform.base.ad;

public class AdLoadResult {
    public final int taskType;
    public final String taskId;
    public final String taskToken;

    public AdLoadResult(int taskType, String taskId, String taskToken) {
        this.taskType = taskType;
        this.taskId = taskId;
        this.taskToken = taskToken;
    }
}
