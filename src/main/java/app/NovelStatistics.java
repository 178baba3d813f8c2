/*
 * Writes novel-module events to the Android log under the tag NovelStatistics as one "type page
 * value" line. The tab helpers fix the type to show or select and pass the tab number as text.
 */
package app;

import android.util.Log;

/**
 * The novel module's statistics: logs each event.
 */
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
