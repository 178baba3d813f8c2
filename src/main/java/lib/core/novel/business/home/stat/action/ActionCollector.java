package lib.core.novel.business.home.stat.action;

public class ActionCollector {
    /** Where the reader came from, for the events recorded later. */
    public static String fromAction;

    public static void setFromAction(String action) {
        fromAction = action;
    }
}
