// Stand-in for the e-book engine's bookmark record: a properties file with "chapter" and "position".
package ext.book.app.bookmark;

import app.core.main.data.parse.StreamParser;

import java.util.Properties;

public class BookmarkRecord {
    public static final StreamParser serializer = in -> {
        Properties properties = new Properties();
        properties.load(in);
        BookmarkRecord record = new BookmarkRecord();
        record.chapter = Integer.parseInt(properties.getProperty("chapter", "0"));
        record.position = properties.getProperty("position");
        return record;
    };

    public int chapter;
    public String position;
}
