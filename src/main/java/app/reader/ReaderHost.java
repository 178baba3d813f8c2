/*
 * Declares the full set of services a host gives the reader: lifecycle callbacks, book and chapter
 * queries and commands over BookInfo, view and menu factories, display settings, preferences and
 * config lookups, and reporting hooks. It also defines PayState. An implementation is held in
 * ReaderManager.host. Within this document, the only method ReaderManager calls on it is
 * startActivityWith, which it uses to launch the FBReader and LiteReader activities.
 */
package app.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.reader.view.ReaderMenu;

import app.core.main.reader.engine.BookStyle;
import app.core.main.reader.engine.DataCallback;
import app.core.main.reader.engine.ReaderMode;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Every method is abstract, so an implementation must supply all of them. None has a default body.
 */
public interface ReaderHost {
  public int getPageCount();

  public View createPluginView(String key, Object params);

  public void onCreateReader(Context context, Bundle savedInstanceState);

  public boolean isFullScreen();

  public String getCurrentChapterTitle();

  /**
   * Takes a flag next to the Runnable, so the implementation decides how immediate and deferred
   * execution differ.
   */
  public void runAction(boolean immediate, Runnable action);

  public void showPurchaseDialog(boolean isAsHalfWindow, boolean isNight,
      String dismissId, BookInfo bookInfo);

  public boolean isBookmarked();

  public BookInfo resolveBook(BookInfo bookInfo);

  public boolean isNightMode();

  public void onResume();

  public String getBookId();

  public void reportReadingStats(String path, String extra,
      String chapterId, String tracking, String zpid, String sourceFrom,
      HashMap<String, String> zplink);

  public String getReaderToken();

  public void recordBookmark(long paid, BookInfo bookInfo,
      String bookPath, String chapterName);

  public void onPause();

  public void onBookChanged(BookInfo bookInfo);

  public boolean isInitialized();

  public void onStop();

  public void applyBookStyle(BookInfo bookInfo, BookStyle style);

  public boolean isPlaying();

  public String getCurrentChapter();

  public void setReaderMode(int mode, ReaderMode readerMode);

  public int getBrightness();

  public boolean isMenuShowing();

  public void onDestroy();

  public Settings getSettings();

  public void updateFlag(long type, boolean value, String extra);

  public long getLastReadTime();

  /**
   * The PayState argument lets one factory build different click handlers for the three payment
   * situations listed in PayState. The ReaderCallback is handed over together with the book.
   */
  public View.OnClickListener createPayClickListener(Context context, PayState status,
      BookInfo bookInfo, ReaderCallback svr);

  public int getFontSize();

  public void switchMode(int mode, ReaderMode readerMode, boolean fullscreen);

  public void bindButton(String viewId, View button);

  public void sendShareIntent(Context context, String content, JSONObject data);

  public void bindTitle(String titleText, View titleView);

  public void attachBook(BookInfo bookInfo, ReaderCallback callback);

  public View createHeaderView(String type, String markerId, String placeholderId);

  public ImageView createCover(Context context);

  public void setTimestamp(long timestamp);

  public void setRange(long start, long end);

  public void setFlag(long type, boolean visible);

  public void showToast(Context context, String message);

  public void setVisibility(View view, int visibility);

  public void setMenuState(boolean isHidden, boolean isImmediate);

  public boolean isInBounds(float x, float y);

  public boolean canShare(Context context, BookInfo bookInfo);

  public String formatTime(long timestamp);

  public void onStart(Context context);

  public void onEvent(Object eventInfo);

  public void saveNote(String path, String pageIndex, String noteText);

  public void onFinish();

  /**
   * Looks a view up by string arguments rather than by resource id. The meaning of both strings is
   * left to the implementation.
   */
  public View findViewByName(String typeStr, String arg);

  public void onExit(Context context);

  public void setValue(String key, Object value);

  public boolean isExpired(long timestamp);

  public boolean isSupported(String name);

  public void closeBook(BookInfo bookInfo);

  public String resolveChapter(String chapterId);

  public void setPreference(String key, String value);

  public void updateValue(String key, String value, int flag);

  public void showBook(BookInfo bookInfo);

  public void onBookClosed(String bookPath);

  public void updateConfig(String configKey, String configValue);

  public void setDebugMode(boolean isDebug);

  public boolean canOpenBook(Context context, BookInfo bookInfo);

  public JSONObject getExtraInfo();

  public int getTextColor(int style);

  public String getPreference(String key, String defaultValue);

  public void preloadBook(BookInfo bookInfo);

  public void setProgress(int progress);

  public void onBookLoaded(BookInfo bookInfo);

  public boolean isReady();

  public View createToolbar(Context context, ReaderCallback callback);

  public boolean isSameBook(String oldBook, String newBook);

  /**
   * ReaderManager calls this with an Intent whose component is already set to its own package. It
   * passes the caller's boolean through unchanged as the third argument: boundCheck from
   * startFbReader, isFromNight from openBookInFbReader, and isFullScreen from
   * openBookInLiteReader.
   */
  public void startActivityWith(Context context, Intent intent, boolean fullscreen);

  /**
   * Results come back through the DataCallback rather than as a return value, so the
   * implementation may answer later.
   */
  public void requestData(String key, DataCallback callback);

  /**
   * Unlike canOpenBook, this method also takes the fullscreen flag that startActivityWith
   * receives.
   */
  public boolean tryOpenBook(Context context, BookInfo bookInfo,
      boolean fullscreen);

  public String getConfigKey(String configKey, String defaultValue);

  public void refreshBook(BookInfo bookInfo);

  public ReaderMenu createMenu(BookInfo bookInfo);

  /**
   * Generic escape hatch that takes a key and an untyped payload and returns an untyped result.
   * Callers must cast the result and agree with the implementation on the keys.
   */
  public Object callHost(String key, Object extra);

  public void reportEvent(String key, String value);

  public void setAutoScroll(boolean isAuto);

  public void logError(String errorId);

  public boolean isBookReady(BookInfo bookInfo);

  public void fillContainer(Context context, BookInfo bookInfo, LinearLayout container);

  public boolean handleKey(int keyCode, BookInfo bookInfo);

  public void deleteBook(String bookId);

  public void setAutoTurn(boolean isAuto, BookInfo bookInfo);

  public View createBottomBar(boolean isNight);

  public boolean hasFeature(String name);

  public boolean isValidKey(String key);

  public void saveBook(BookInfo bookInfo);

  public void refresh();

  public void logTiming(String eventKey, long duration, String scene);

  /**
   * Nested enum with exactly three states. It is consumed by createPayClickListener.
   */
  public static enum PayState {
    DEFAULT,
    NOT_LOGIN,
    NOT_PAY;
  }
}
