package app.reader;

import ext.book.app.bookmark.BookmarkRecord;

/**
 * A saved reading place: the chapter and the position in it.
 */
public class Bookmark {
    public final int chapter;
    public final String position;

    public Bookmark(BookmarkRecord record) {
        chapter = record.chapter;
        position = record.position;
    }
}
