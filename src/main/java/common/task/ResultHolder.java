package common.task;

/**
 * The values a task step hands to the next one.
 */
public class ResultHolder {
    public Object[] values;
}
