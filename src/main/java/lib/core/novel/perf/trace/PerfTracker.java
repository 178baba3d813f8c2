/*
 * Keeps one mutable Record per name in a static map and creates an empty one on the first lookup;
 * the synchronized getter makes concurrent first lookups share one record.
 */
package lib.core.novel.perf.trace;

import java.util.HashMap;
import java.util.Map;

/** Timing records by name. */
public class PerfTracker {
    private static final Map<String, Record> records = new HashMap<>();

    public static synchronized Record getRecord(String name) {
        Record record = records.get(name);
        if (record == null) {
            record = new Record();
            records.put(name, record);
        }
        return record;
    }

    public static class Record {
        public String eventName;
        public long startTime;
    }
}
