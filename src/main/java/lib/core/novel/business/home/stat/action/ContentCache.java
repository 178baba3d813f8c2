package lib.core.novel.business.home.stat.action;

import java.util.HashMap;
import java.util.Map;

/** Content kept for the novel home while it is open. */
public class ContentCache {
    public static ContentCache instance;
    public Map<String, Object> values = new HashMap<>();

    public static synchronized ContentCache getInstance() {
        if (instance == null) {
            instance = new ContentCache();
        }
        return instance;
    }
}
