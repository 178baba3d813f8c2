/*
 * Stores books in one SQLite table, books, keyed by gid, through a single helper that is rebuilt
 * whenever the application context changes. Reads go through query, which maps each row to a
 * BookInfo in gid order. Writes go through values, which maps a BookInfo back to columns. Shelf
 * and history are two values of the state column. Offline books are rows with a positive download
 * id whose downloads-provider row passes the status, visibility and deletion filter.
 */
package novel.base.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.bookinfo.BookInfo;
import app.core.lib.base.provider.DownloadsProvider;
import app.core.lib.util.model.OfflineBookItem;
import core.context.AppContextHolder;
import lib.core.novel.reader.model.UidRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The one book store: a row per book (gid) with its owner uid, shelf state, read durations and
 * download id. An offline book's file is the downloads provider's row for that id.
 */
public class NovelOfflineManager extends SQLiteOpenHelper {
    public static final int STATE_SHELF = 1;
    /**
     * Only states 1 and 0 are listed; a row with any other state is in neither list but still
     * appears in getAllUids.
     */
    public static final int STATE_HISTORY = 0;
    /**
     * query reads the columns by index in this order, 0 to 5, so reordering this array breaks that
     * mapping.
     */
    private static final String[] COLUMNS = {"gid", "name", "uid", "state", "read_duration", "download_id"};
    private static NovelOfflineManager instance;
    private final Context context;
    public volatile boolean dataChanged;

    private NovelOfflineManager(Context context) {
        super(context, "novel_books.db", null, 1);
        this.context = context;
    }

    public static synchronized NovelOfflineManager getInstance() {
        Context context = AppContextHolder.getAppContext();
        // A new helper is made whenever the app context differs from the one stored, so a caller
        // always gets one bound to the current context.
        if (instance == null || instance.context != context) {
            instance = new NovelOfflineManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE books (gid INTEGER PRIMARY KEY, name TEXT, uid TEXT, state INTEGER, read_duration TEXT, download_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public BookInfo getBookByGid(long gid) {
        List<BookInfo> books = query("gid = ?", String.valueOf(gid));
        return books.isEmpty() ? null : books.get(0);
    }

    /**
     * Sets the state on the passed book first, then inserts or replaces the whole row by gid, so
     * null fields overwrite the stored values.
     */
    public void saveBook(BookInfo book, int state) {
        book.state = state;
        getWritableDatabase().insertWithOnConflict("books", null, values(book), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateBook(BookInfo book) {
        // Touches only the row with the same gid; a book that has never been saved is not
        // inserted, and nothing changes.
        getWritableDatabase().update("books", values(book), "gid = ?", new String[]{String.valueOf(book.gid)});
    }

    public List<BookInfo> getShelfBooks() {
        return query("state = ?", String.valueOf(STATE_SHELF));
    }

    public List<BookInfo> getHistoryBooks() {
        return query("state = ?", String.valueOf(STATE_HISTORY));
    }

    public Cursor queryShelf() {
        return getReadableDatabase().query("books", COLUMNS, "state = ?", new String[]{String.valueOf(STATE_SHELF)}, null, null, null);
    }

    public List<OfflineBookItem> getOfflineBooks() {
        List<OfflineBookItem> items = new ArrayList<>();
        for (BookInfo book : query("download_id > 0")) {
            // Makes one provider lookup per book that has a download id; the row's _data column
            // becomes the file path.
            Cursor cursor = context.getContentResolver().query(DownloadsProvider.CONTENT_URI, new String[]{"_data"}, "_id = ? AND status = ? AND is_visible_in_downloads_ui = ? AND deleted != ?", new String[]{String.valueOf(book.downloadId), "200", "1", "1"}, null);
            // A book whose download row is missing or filtered out is skipped.
            if (cursor.moveToFirst()) {
                OfflineBookItem item = new OfflineBookItem();
                item.gid = book.gid;
                item.filePath = cursor.getString(0);
                item.downloadId = book.downloadId;
                items.add(item);
            }
            cursor.close();
        }
        return items;
    }

    public List<UidRecord> getAllUids() {
        List<UidRecord> records = new ArrayList<>();
        // A null selection reads every row, whatever its state.
        for (BookInfo book : query(null)) {
            UidRecord record = new UidRecord();
            record.uid = book.uid;
            record.recordId = book.gid;
            record.name = book.name;
            records.add(record);
        }
        return records;
    }

    /**
     * Changes only the uid column of the row whose gid equals recordId.
     */
    public void updateUid(UidRecord record) {
        ContentValues values = new ContentValues();
        values.put("uid", record.uid);
        getWritableDatabase().update("books", values, "gid = ?", new String[]{String.valueOf(record.recordId)});
    }

    private List<BookInfo> query(String selection, String... args) {
        List<BookInfo> books = new ArrayList<>();
        // Rows come back in ascending gid order; since gid is the primary key, getBookByGid gets
        // at most one row.
        Cursor cursor = getReadableDatabase().query("books", COLUMNS, selection, args, null, null, "gid");
        while (cursor.moveToNext()) {
            BookInfo book = new BookInfo();
            book.gid = cursor.getLong(0);
            book.name = cursor.getString(1);
            book.uid = cursor.getString(2);
            book.state = cursor.getInt(3);
            book.readDurationJson = cursor.getString(4);
            book.downloadId = cursor.getLong(5);
            books.add(book);
        }
        cursor.close();
        return books;
    }

    private static ContentValues values(BookInfo book) {
        ContentValues values = new ContentValues();
        values.put("gid", book.gid);
        values.put("name", book.name);
        values.put("uid", book.uid);
        values.put("state", book.state);
        values.put("read_duration", book.readDurationJson);
        values.put("download_id", book.downloadId);
        return values;
    }
}
