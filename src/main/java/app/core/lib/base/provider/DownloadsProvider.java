/*
 * Content provider backed by one SQLite table, downloads, in downloads.db. query, insert, update
 * and delete go straight to that table whatever the uri, with the caller's selection, arguments
 * and order.
 */
package app.core.lib.base.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The downloads table: one row per download, _data being the downloaded file.
 */
public class DownloadsProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.start.reading.elder.downloads/downloads");
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // onCreate only builds the helper; the database file is opened on the first read or write.
        helper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is first created. deleted defaults to 0, so
                // rows inserted without it count as not deleted.
                db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, status INTEGER, is_visible_in_downloads_ui INTEGER, deleted INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection returns all columns.
        return helper.getReadableDatabase().query("downloads", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(CONTENT_URI, helper.getWritableDatabase().insert("downloads", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed; a null selection removes every row.
        return helper.getWritableDatabase().delete("downloads", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed.
        return helper.getWritableDatabase().update("downloads", values, selection, selectionArgs);
    }
}
