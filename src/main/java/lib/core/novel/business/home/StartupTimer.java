package lib.core.novel.business.home;

public class StartupTimer {
    /** When the novel home last started (wall clock ms). */
    public static long startTime;
}
