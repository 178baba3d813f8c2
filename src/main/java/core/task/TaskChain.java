package core.task;

import java.util.ArrayList;
import java.util.List;

import app.novel.core.executor.TaskExecutor;
import common.task.ResultHolder;

/**
 * Runs its steps in order on the task executor; each step's result values become the next step's
 * params.
 */
public class TaskChain {
    private final String name;
    private final List<TaskStep> steps = new ArrayList<>();

    public TaskChain(String name) {
        this.name = name;
    }

    public TaskChain addStep(boolean onMain, TaskStep step) {
        steps.add(step);
        return this;
    }

    public void start() {
        TaskExecutor.execute(() -> {
            TaskContext context = new TaskContext();
            for (TaskStep step : steps) {
                context = step.execute(context);
                context.params = context.result.values;
                context.result = new ResultHolder();
            }
        }, name);
    }
}
