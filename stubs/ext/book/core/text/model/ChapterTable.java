// Stand-in for the e-book engine's chapter table of the loaded book.
package ext.book.core.text.model;

import app.reader.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

public class ChapterTable {
    public final List<Entry> entries = new ArrayList<>();

    public Entry getEntry(int index) {
        return entries.get(index);
    }

    public static class Entry {
        /** JSON with the chapter id under "cid". */
        public String extra;
        public ChapterInfo chapterInfo;
        public int length;

        public Entry(String extra, ChapterInfo chapterInfo, int length) {
            this.extra = extra;
            this.chapterInfo = chapterInfo;
            this.length = length;
        }
    }
}
