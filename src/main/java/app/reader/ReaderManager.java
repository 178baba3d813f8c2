/*
 * Process-wide singleton that the host app uses to drive the reader. Most methods forward to the
 * ReaderEngine, taken either from the engine field or from the static ReaderEngine.instance
 * depending on the method. When the engine is absent, or in many methods when the call throws,
 * they return a fixed fallback such as false, true, -1, "", null, 2 or 6. It also translates
 * between the host's integer codes and the engine's line-space and page-turn settings, and
 * resolves chapters by id. It starts the FBReader or LiteReader activity through host and loads
 * bookmark files from the cache directory. getInstance(context) must run first, because
 * enableAutoSwitch and openBookInLiteReader use appContext.
 */
package app.reader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.BaseActivity;
import com.baidu.searchbox.reader.ReaderService;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import app.core.main.data.parse.StreamParser;
import app.core.main.feature.session.ReaderSession;
import core.context.AppContextHolder;
import app.core.main.reader.engine.ActionHandler;
import app.core.main.reader.engine.ReaderEngine;
import app.core.main.reader.engine.ReaderStatus;
import app.core.main.reader.engine.TextSizeHolder;
import app.core.main.reader.setting.MinuteMode;
import app.core.main.reader.setting.ScrollMode;
import app.core.main.reader.task.ReaderScheduler;
import app.core.main.reader.util.ReaderUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import ext.book.app.bookmark.BookmarkRecord;
import ext.book.app.reader.ReaderApp;
import ext.book.app.reader.store.config.ConfigStore;
import ext.book.core.app.application.BaseApplication;
import ext.book.core.app.event.EventHandler;
import ext.book.core.app.event.EventLogger;
import ext.book.core.app.event.EventSink;
import ext.book.core.app.view.PageView;
import ext.book.core.text.model.BookModel;
import ext.book.core.text.model.BookModelImpl;
import ext.book.core.text.model.ChapterTable;
import ext.book.core.text.view.ChapterProgressListener;
import ext.book.core.text.view.style.StyleCollection;
import ext.book.core.ui.android.shift.ShiftViewController;
import platform.core.ui.widget.android.library.AndroidLibrary;

/**
 * The single enum constant makes this a JVM-wide singleton; getInstance hands out that one
 * constant.
 */
public enum  ReaderManager{
  sInstance;

  /**
   * Assigned once in the static block below and used as the component package of every Intent
   * built here.
   */
  public static final String packageName;
  /**
   * Stays null until the first getInstance call. After that it keeps the application context of
   * that first caller.
   */
  public static Context appContext;
  public static String cachedBookPath;
  public static int pendingScrollMode = -1;
  public static boolean autoSwitchEnabled;
  /**
   * Must be assigned from outside. The three launch methods skip both the launch and the flag
   * updates while it is null.
   */
  public ReaderHost host;
  public ReaderConfig configHolder;
  public EventLogger eventLogger;
  public EventSink eventSink;
  public ReaderStatus statusHolder;
  public ReaderEngine engine;
  public TextSizeHolder textSizeHolder;
  public ActionHandler actionHandler;
  public ReaderSession readerSession;
  public boolean enabled = true;
  public int fontSizeLevel = 0;
  public int lineSpaceLevel = 0;
  public boolean hasPendingFlag = false;
  public boolean hasPendingSwitch = false;
  /**
   * openedInFbReader and openedInLiteReader are set as an exclusive pair just before each launch,
   * so at most one of them is true afterwards.
   */
  public boolean openedInFbReader = false;
  public boolean openedInLiteReader = false;
  static {
    autoSwitchEnabled = true;
    packageName = AppContextHolder.getPackageName(true);
  }
  /**
   * Sends the requested state to ReaderService as the "enable" extra. The parameter shadows the
   * enabled field, and this method leaves that field and autoSwitchEnabled unchanged.
   */
  public final void enableAutoSwitch(boolean enabled) {
    Intent intent = new Intent(appContext, ReaderService.class);
    intent.setAction("com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH");
    intent.putExtra("enable", enabled);
    appContext.startService(intent);
  }
  /**
   * Only the first call with appContext still null stores anything, and it stores
   * context.getApplicationContext() rather than the context passed in.
   */
  public static ReaderManager getInstance(Context context) {
    if (appContext == null) {
      appContext = context.getApplicationContext();
    }
    return sInstance;
  }
  /**
   * Only 1 and 2 are kept; any other input, such as 3 or -1, becomes 0. setLineSpaceLevel below
   * follows the same rule.
   */
  public void setFontSizeLevel(int level) {
    if(level != 1 && level != 2) {
      fontSizeLevel = 0;
    } else {
      fontSizeLevel = level;
    }
  }
  public void setLineSpaceLevel(int level) {
    if(level != 1 && level != 2) {
      lineSpaceLevel = 0;
    } else {
      lineSpaceLevel = level;
    }
  }
  /**
   * Maps codes to named actions in the ReaderApp action map: 20 to lineSpaceClose, 21 to
   * lineSpaceMiddle, 22 to lineSpaceLoose, and anything else, e.g. 5, to lineSpaceMiddle. If the
   * action is missing from the map, or there is no engine instance, nothing happens.
   */
  public void applyLineSpace(int level) {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      BaseApplication application = (ReaderApp) current;
      switch(level) {
        case 20: {
          Object[] args = new Object[0];
          BaseApplication.Action action = application.actions.get("lineSpaceClose");
          if(action != null) {
            action.run(args);
          }
          break;
        }
        case 21: {
          Object[] args = new Object[0];
          BaseApplication.Action action = application.actions.get("lineSpaceMiddle");
          if(action != null) {
            action.run(args);
          }
          break;
        }
        case 22: {
          Object[] args = new Object[0];
          BaseApplication.Action action = application.actions.get("lineSpaceLoose");
          if(action != null) {
            action.run(args);
          }
          break;
        }
        default: {
          Object[] args = new Object[0];
          BaseApplication.Action action = application.actions.get("lineSpaceMiddle");
          if(action != null) {
            action.run(args);
          }
          break;
        }
      }
    }
  }
  /**
   * Reverse of applyLineSpace, working on the raw base-style value. A value of 8 or 161 gives 20,
   * 15 or 180 gives 22, and any other value gives 21, for example 12 gives 21. Without an engine
   * the result is 0.
   */
  public int getLineSpace() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      int value = StyleCollection.getInstance().getBaseStyle().lineSpace.getValue();
      return value != 8 && value != 161 ? value != 15 && value != 180 ? 21 : 22 : 20;
    }
    return 0;
  }
  /**
   * Codes 0 to 3 select none, shift, curl and scroll. Any other code, or a null engine, leaves the
   * mode unchanged.
   */
  public void setScrollMode(int mode) {
    if(engine != null) {
      ScrollMode scrollMode;
      switch(mode) {
        case 0:
          scrollMode = ScrollMode.none;
          break;
        case 1:
          scrollMode = ScrollMode.shift;
          break;
        case 2:
          scrollMode = ScrollMode.curl;
          break;
        case 3:
          scrollMode = ScrollMode.scroll;
          break;
        default:
          return;
      }
      engine.setPageTurnMode(scrollMode);
    }
  }
  /**
   * Works from the page-turn mode's ordinal, so the result depends on that enum's declaration
   * order. Ordinal 0 gives 0, 1 gives 2, 3 gives 1 and 4 gives 3. Ordinal 2, any other ordinal, or
   * a missing engine fall through to 2.
   */
  public int getScrollModeCode() {
    if(engine != null) {
      int ordinal = engine.getPageTurnMode().ordinal();
      if(ordinal == 0) {
        return 0;
      }
      if(ordinal == 1) {
        return 2;
      }
      if(ordinal == 3) {
        return 1;
      }
      if(ordinal == 4) {
        return 3;
      }
    }
    return 2;
  }
  /**
   * This and the similar wrappers below catch Throwable, so a failing engine call yields the same
   * fallback as having no engine.
   */
  public boolean isRunning() {
    try {
      return engine != null ? engine.isRunning() : false;
    } catch(Throwable t) {
      t.printStackTrace();
      return false;
    }
  }
  public boolean isPaused() {
    try {
      if(engine != null) {
        return engine.isPaused();
      }
    } catch(Throwable t) {
      t.printStackTrace();
    }
    return false;
  }
  public void setViewPort(int width, int height) {
    try {
      if(engine != null) {
        engine.setViewPort(width, height);
      }
    } catch(Throwable t) {
      t.printStackTrace();
    }
  }
  public boolean onTouchEvent(MotionEvent event) {
    try {
      if(engine != null) {
        return engine.onTouchEvent(event);
      }
    } catch(Throwable t) {
      Log.e("ReaderManager", t.getMessage());
      t.printStackTrace();
    }
    return false;
  }
  public void bindView(View view, String role) {
    try {
      if(engine != null) {
        engine.bindView(view, role);
      }
      return;
    } catch(Throwable t) {
      t.printStackTrace();
    }
  }
  public void bindViewAlt(View view, String role) {
    try {
      if(engine != null) {
        engine.bindViewAlt(view, role);
      }
      return;
    } catch(Throwable t) {
      t.printStackTrace();
    }
  }
  /**
   * Defaults to true both without an engine and after a failure, the opposite of the boolean
   * wrappers around it.
   */
  public boolean isStatusBarVisible() {
    try {
      return engine != null ? engine.isStatusBarVisible() : true;
    } catch(Throwable t) {
      Log.e("ReaderManager", t.getMessage());
      t.printStackTrace();
    }
    return true;
  }
  public void refreshView() {
    try {
      if(engine != null) {
        engine.refreshView();
      }
    } catch(Throwable t) {
      t.printStackTrace();
    }
  }
  public void setTouchEnabled(boolean enabled) {
    try {
      if(engine == null) {
        return;
      }
      engine.setTouchEnabled(enabled);
    } catch(Throwable t) {
      t.printStackTrace();
    }
  }
  /**
   * Uses the static ReaderEngine.instance rather than the engine field, so it keeps working while
   * the field is unset.
   */
  public void seekToPage(int page) {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      current.seekToPage(page);
    }
  }
  public void jumpToChapter(int chapter) {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      current.jumpToChapter(chapter);
    }
  }
  public boolean isFirstPage() {
    return engine != null ? engine.isFirstPage() : false;
  }
  /**
   * True only when both volume keys report enabled, each checked with false as the second
   * argument. A null engine short-circuits to false.
   */
  public boolean isVolumeKeyEnabled() {
    return engine != null && engine.isKeyEnabled(KeyEvent.KEYCODE_VOLUME_UP, false) && engine.isKeyEnabled(KeyEvent.KEYCODE_VOLUME_DOWN, false);
  }
  public boolean isBookLoaded() {
    try {
      return engine != null ? engine.isBookLoaded() : false;
    } catch(Throwable t) {
      t.printStackTrace();
    }
    return false;
  }
  /**
   * Goes to eventSink, whereas logEventSecondary sends the same arguments to eventLogger. Each is
   * a silent no-op while its target is null.
   */
  public void logEvent(long id, int level, Object... extra) {
    EventHandler handler = eventSink;
    if(handler != null) {
      handler.handle(id, level, extra);
    }
  }
  public void setProperty(String key, String value) {
    try {
      if(engine != null) {
        engine.setProperty(key, value);
      }
    } catch(Throwable t) {
      Log.e("ReaderManager", t.getMessage());
      t.printStackTrace();
    }
  }
  public void logEventSecondary(long id, int level, Object... extra) {
    EventHandler handler = eventLogger;
    if(handler != null) {
      handler.handle(id, level, extra);
    }
  }
  public String getStringProperty(String key) {
    try {
      if(engine != null) {
        return engine.getStringProperty(key);
      }
    } catch(Throwable t) {
      t.printStackTrace();
    }
    return null;
  }
  /**
   * Returns null when no PluginDispatcher has been constructed. It also returns null when the
   * dispatcher itself returns null: a blank or unknown name, or a failed invocation.
   */
  public Object dispatchPlugin(String method, Object... params) {
    try {
      PluginDispatcher dispatcher = PluginDispatcher.instance;
      if(dispatcher != null) {
        return dispatcher.invokeMethod(method, params);
      }
    } catch(Throwable t) {
      t.printStackTrace();
    }
    return null;
  }
  @Deprecated
  public void clearLegacyA() {
  }
  @Deprecated
  public void clearLegacyB() {
  }
  /**
   * Reads bookPath from the running ReaderApp, not the static cachedBookPath field.
   */
  public String getCachedBookPath() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      return ((ReaderApp) current).bookPath;
    }
    return null;
  }
  public String getBookId() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      return current.getBookId();
    }
    return "";
  }
  /**
   * Unlike its neighbours, this uses the engine field and casts it to ReaderApp.
   */
  public boolean isReadingLocked() {
    if(engine != null) {
      return ((ReaderApp) engine).readingLock.isLocked();
    }
    return false;
  }
  public boolean isLandscape() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      return current.isLandscape();
    }
    return false;
  }
  public boolean isAutoReading() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      return current.isAutoReading();
    }
    return false;
  }
  public boolean isReflow() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      return current.isReflow();
    }
    return false;
  }
  public String getBookTitle() {
    try {
      ReaderEngine current = ReaderEngine.instance;
      return current != null ? current.getBookTitle() : "";
    } catch(Throwable t) {
      t.printStackTrace();
      return "";
    }
  }
  public int getCurrentPage() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      return current.getCurrentPage();
    }
    return -1;
  }
  /**
   * Sizes below 1 are ignored. No upper bound is checked here, so that is left to
   * textSize.setLevel.
   */
  public void setTextSize(int size) {
    if(size < 1) {
      return;
    }
    if(engine != null) {
      ((ReaderApp) engine).textSize.setLevel(size);
    }
  }
  public int getEngineMode() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      return current.getEngineMode();
    }
    return -1;
  }
  /**
   * Falls back to level 6 when the engine field is null.
   */
  public int getTextSizeLevel() {
    if(engine != null) {
      return ((ReaderApp) engine).textSize.getLevel();
    }
    return 6;
  }
  /**
   * The engine instance only acts as a gate here; the JSON itself comes from
   * ReaderUtils.getReaderInfo.
   */
  public JSONObject getBookInfoJson() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      return ReaderUtils.getReaderInfo();
    }
    return null;
  }
  /**
   * Returns -1 for an empty chapterId, a missing engine or model, no match, or a null entry inside
   * the window, which ends the search. For example, position 30 scans indexes -70 to 129, and
   * negative indexes and those past the table size are skipped.
   */
  public int findChapterIndex(int position, String chapterId) {
    ReaderEngine current = ReaderEngine.instance;
    int result = -1;
    if(current != null) {
      if(!TextUtils.isEmpty(chapterId)) {
        ReaderApp readerApp = (ReaderApp) ReaderEngine.instance;
        if(readerApp != null) {
          BookModel model = readerApp.getBookHolder().model;
          if(model != null) {
            ChapterTable table = ((BookModelImpl) model).chapterTable;
            // look for the chapter among the 100 entries before and after the position
            for(int index = position - 100; index < position + 100; index++) {
              if(table != null && index >= 0 && index < table.entries.size()) {
                ChapterTable.Entry entry = table.getEntry(index);
                if(entry == null) {
                  return result;
                }
                String entryId = null;
                // Malformed extra JSON is logged and treated as having no id.
                if(!TextUtils.isEmpty(entry.extra)) {
                  try {
                    entryId = new JSONObject(entry.extra).optString("cid");
                  } catch(Exception e) {
                    e.printStackTrace();
                  }
                }
                ChapterInfo info = entry.chapterInfo;
                // When chapterInfo is present, its id takes precedence over the cid read from
                // extra.
                if(info != null) {
                  entryId = info.id;
                }
                // Comparing from the non-empty chapterId side means a null entryId simply fails to
                // match.
                if(chapterId.equals(entryId)) {
                  return index;
                }
              }
            }
          }
        }
      }
    }
    return result;
  }
  public void updateChapterProgress(int chapterIndex, float progress) {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      ReaderApp app = (ReaderApp) current;
      BookModel model;
      String position;
      if(app != null && (model = app.getBookHolder().model) != null) {
        BookModelImpl modelImpl = (BookModelImpl) model;
        // The offset is progress times chapter length, truncated toward zero. For example,
        // progress 0.5 on a chapter of length 2001 gives 1000. An offset of 0 or below, e.g. from
        // progress 0, uses position (0,0,0) instead.
        int offset = (int) (progress * modelImpl.getChapterLength(chapterIndex));
        position = offset <= 0 ? BookModelImpl.buildPosition(0, 0, 0) : modelImpl.getPosition(chapterIndex, offset);
      } else {
        position = "";
      }
      // The listener is notified even when there is no model; in that case the position is "".
      ChapterProgressListener listener = app.progressListener;
      if(listener != null) {
        listener.onChapterProgress(chapterIndex, position);
      }
    }
  }
  /**
   * Without an engine, reports the Minute2 setting's minutes.
   */
  public int getMinuteMode() {
    if(engine != null) {
      return ((ReaderApp) engine).restReminder.getInterval().minutes;
    }
    return MinuteMode.Minute2.minutes;
  }
  /**
   * Read from the default SharedPreferences of the ReaderApp's context. The result is -1 when the
   * key is absent or there is no engine.
   */
  public long getRestTime() {
    if(engine != null) {
      return PreferenceManager.getDefaultSharedPreferences(((ReaderApp) engine).context).getLong("key_rest_time", -1L);
    }
    return -1L;
  }
  public void showMenu() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      FBReader fbreader = ((ReaderApp) current).getFbReader();
      if(fbreader != null) {
        fbreader.showMenu();
      }
    }
  }
  /**
   * Finds the FBReader through ReaderUtils instead of ReaderApp.getFbReader, which showMenu uses.
   */
  public void exitReader() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      FBReader fbreader = ReaderUtils.findFbReader();
      if(fbreader != null) {
        fbreader.exit();
      }
    }
  }
  /**
   * The engine instance only gates this; the refresh is scheduled on ReaderScheduler with a delay
   * argument of 500.
   */
  public void delayRefresh() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      ReaderScheduler.getInstance().refreshDelayed(500);
    }
  }
  /**
   * Refreshes only when the library's current activity is an FBReader that reports itself open.
   */
  public void updateFbReader() {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      AndroidLibrary library = (AndroidLibrary) ZLibrary.Instance();
      if(library != null && library.getActivity() != null) {
        BaseActivity activity = library.getActivity();
        if(activity instanceof FBReader) {
          FBReader fbr = (FBReader) activity;
          if(fbr.isOpen()) {
            fbr.refresh();
          }
        }
      }
    }
  }
  /**
   * Returns null without an engine; otherwise the stored value or defaultValue as ConfigStore
   * decides.
   */
  public Object readConfigValue(String key, String defaultValue) {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      return ConfigStore.getInstance().getValue(key, defaultValue);
    }
    return null;
  }
  /**
   * The callback fires synchronously, and only when an engine instance exists. Otherwise the
   * caller hears nothing back.
   */
  public void prepareBook(BookInfo bookInfo, OpenCallback callback) {
    ReaderEngine current = ReaderEngine.instance;
    if(current != null) {
      if(callback != null) {
        callback.onResult();
      }
    }
  }
  /**
   * Any component already on the caller's Intent is replaced with FBReader in this package. A null
   * intent returns before anything is touched.
   */
  public void startFbReader(Context context, Intent intent, boolean boundCheck) {
    if (intent == null) {
      return;
    }
    intent.setComponent(new ComponentName(packageName, "org.geometerplus.android.fbreader.FBReader"));
    ReaderHost host = this.host;
    if (host != null) {
      openedInFbReader = true;
      openedInLiteReader = false;
      host.startActivityWith(context, intent, boundCheck);
    }
  }
  /**
   * Builds a VIEW intent carrying bookInfo under "book_info". A null bookInfo returns without
   * launching anything.
   */
  public void openBookInFbReader(Context context, BookInfo bookInfo, boolean isFromNight) {
    if(bookInfo == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(packageName, "org.geometerplus.android.fbreader.FBReader"));
    intent.setAction("com.baidu.searchbox.reader.action.VIEW");
    intent.putExtra("book_info", bookInfo);
    ReaderHost host = this.host;
    if(host != null) {
      openedInFbReader = true;
      openedInLiteReader = false;
      host.startActivityWith(context, intent, isFromNight);
    }
  }
  /**
   * Launches with appContext rather than a caller's context, so getInstance must have run first.
   */
  public void openBookInLiteReader(BookInfo book, boolean isFullScreen) {
    if (book == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(packageName,
        "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity"));
    intent.setAction("com.baidu.searchbox.reader.action.VIEW");
    intent.putExtra("book_info", book);
    ReaderHost host = this.host;
    if (host != null) {
      openedInFbReader = false;
      openedInLiteReader = true;
      host.startActivityWith(appContext, intent, isFullScreen);
    }
  }
  /**
   * Precedence: if a LiteReaderActivity is found, its chapter index wins. Otherwise, in shift mode
   * the controller's page number is used, but only once the controller reports ready. In all other
   * cases the current PageView's position is used. The result is -1 when there is no engine or
   * none of these is available.
   */
  public int getCurrentChapter() {
    ReaderEngine current = ReaderEngine.instance;
    int position = -1;
    if (current != null) {
      BaseApplication application = (ReaderApp) current;
      LiteReaderActivity readerActivity = ReaderUtils.findLiteReaderActivity();
      if (readerActivity == null) {
        if (ShiftViewController.isShiftMode()) {
          ZLAndroidWidget widget = (ZLAndroidWidget) application.getViewWidget();
          if (widget != null) {
            ShiftViewController shiftViewController = widget.getShiftViewController();
            if (shiftViewController != null && ShiftViewController.ready) {
              position = shiftViewController.getPageNumber();
            }
          }
        } else {
          PageView pageView = application.currentView;
          if (pageView != null) {
            position = pageView.getPagePosition(PageView.PageIndex.current);
          }
        }
      } else {
        position = readerActivity.getChapterIndex();
      }
    }
    return position;
  }
  /**
   * bookInfo must be non-null, since only FileNotFoundException and IOException are caught. A
   * missing or unreadable file gives null.
   */
  public Bookmark loadBookmark(BookInfo bookInfo) {
    BookmarkRecord bookmark = null;
    FileInputStream fis = null;
    try {
      int type = bookInfo.bookType;
      // Book type 0 becomes 1, types 1 and 2 become 0, and other types keep their value. For
      // example, bookId "b7" with type 0 reads cacheDirectory/b7_1.bookmark.
      switch(type) {
        case 0:
          type = 1;
          break;
        case 1:
        case 2:
          type = 0;
          break;
      }
      String filename = Paths.cacheDirectory() + File.separator + bookInfo.bookId + "_" + type + ".bookmark";
      File file = new File(filename);
      fis = new FileInputStream(file);
      bookmark = (BookmarkRecord) ((StreamParser) BookmarkRecord.serializer).parse(fis);
    } catch(FileNotFoundException fie) {
    } catch(IOException ioe) {
    } finally {
      // Closing happens in finally, so the stream is released whether parsing succeeds or throws.
      if(fis != null) {
        try {
          fis.close();
        } catch(IOException ignored) {
        }
      }
    }
    // The parsed record is wrapped in a Bookmark; a null record stays null.
    return bookmark == null ? null : new Bookmark(bookmark);
  }
}
