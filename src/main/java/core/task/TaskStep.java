package core.task;

/**
 * One step of a TaskChain: reads the previous step's values from getParams() and leaves its own in
 * result.values.
 */
public abstract class TaskStep {
    public abstract TaskContext execute(TaskContext context);
}
