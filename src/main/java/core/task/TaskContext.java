package core.task;

import common.task.ResultHolder;

/**
 * What a TaskChain hands from step to step: the previous step's values and a holder for this one's.
 */
public class TaskContext {
    public ResultHolder result = new ResultHolder();
    Object[] params;

    public Object[] getParams() {
        return params;
    }
}
