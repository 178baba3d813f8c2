// Stand-in for the e-book engine's application object: the loaded book and the reader's settings.
package ext.book.app.reader;

import android.content.Context;

import app.core.main.reader.engine.TextSizeHolder;
import app.core.main.reader.setting.MinuteMode;
import app.core.main.reader.util.ReaderUtils;
import app.reader.BookInfo;

import ext.book.core.app.application.BaseApplication;
import ext.book.core.text.model.BookModel;
import ext.book.core.text.model.BookModelImpl;
import ext.book.core.text.view.ChapterProgressListener;
import ext.book.core.text.view.style.StyleCollection;

import java.util.concurrent.locks.ReentrantLock;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderApp extends BaseApplication {
    public final Context context;
    public String bookPath;
    /** Where the last progress jump went in the current chapter. */
    public String position = "";
    public final ReentrantLock readingLock = new ReentrantLock();
    public final TextSizeHolder textSize = new TextSizeHolder();
    public final RestReminder restReminder = new RestReminder();
    public ChapterProgressListener progressListener = (chapter, position) -> {
        jumpToChapter(chapter);
        this.position = position;
    };
    private final BookHolder bookHolder = new BookHolder();

    public ReaderApp(Context context, BookInfo book) {
        this.context = context.getApplicationContext();
        bookId = book == null ? null : book.bookId;
        lineSpaceAction("lineSpaceClose", 8);
        lineSpaceAction("lineSpaceMiddle", 12);
        lineSpaceAction("lineSpaceLoose", 15);
    }

    private void lineSpaceAction(String name, int value) {
        actions.put(name, args -> StyleCollection.getInstance().getBaseStyle().lineSpace.value = value);
    }

    public BookHolder getBookHolder() {
        return bookHolder;
    }

    public FBReader getFbReader() {
        return ReaderUtils.findFbReader();
    }

    public static class BookHolder {
        public BookModel model = new BookModelImpl();
    }

    public static class RestReminder {
        public MinuteMode interval = MinuteMode.Minute2;

        public MinuteMode getInterval() {
            return interval;
        }
    }
}
