// Stand-in for the maker's novel statistics reporting: it logs the events.
package app;

import android.util.Log;

public class NovelStatistics {
    public static void report(String type, String page, String value) {
        Log.i("NovelStatistics", type + " " + page + " " + value);
    }

    public static void recordTabShow(String from, int tab) {
        report("show", from, String.valueOf(tab));
    }

    public static void recordTabSelect(String from, int tab) {
        report("select", from, String.valueOf(tab));
    }
}
