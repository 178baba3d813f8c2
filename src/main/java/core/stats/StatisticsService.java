package core.stats;

import novel.base.AppLogger;

/**
 * Builds statistics events and hands them to the event listener (by default, the log).
 */
public class StatisticsService {
    public interface EventListener {
        void onEvent(String id, String content);
    }

    public EventListener eventListener = (id, content) -> AppLogger.info("Statistics", id + " " + content);

    public String buildContent(String json) {
        return json;
    }

    public EventListener getEventListener() {
        return eventListener;
    }
}
