// Stand-in for the e-book engine's helpers: the open reader screens and the loaded book's info.
package app.core.main.reader.util;

import app.core.main.reader.engine.ReaderEngine;

import com.baidu.searchbox.reader.BaseActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import java.util.Collections;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.json.JSONObject;

import platform.core.ui.widget.android.library.AndroidLibrary;

public class ReaderUtils {
    public static JSONObject getReaderInfo() {
        return new JSONObject(Collections.singletonMap("bookId", ReaderEngine.instance.getBookId()));
    }

    public static FBReader findFbReader() {
        BaseActivity screen = ((AndroidLibrary) ZLibrary.Instance()).getActivity();
        return screen instanceof FBReader ? (FBReader) screen : null;
    }

    public static LiteReaderActivity findLiteReaderActivity() {
        BaseActivity screen = ((AndroidLibrary) ZLibrary.Instance()).getActivity();
        return screen instanceof LiteReaderActivity ? (LiteReaderActivity) screen : null;
    }
}
