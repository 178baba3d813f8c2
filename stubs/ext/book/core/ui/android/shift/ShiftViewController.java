// Stand-in for the e-book engine's shift page-turn controller.
package ext.book.core.ui.android.shift;

import app.core.main.reader.engine.ReaderEngine;
import app.core.main.reader.setting.ScrollMode;

public class ShiftViewController {
    public static boolean ready = true;

    public static boolean isShiftMode() {
        return ReaderEngine.instance != null && ReaderEngine.instance.getPageTurnMode() == ScrollMode.shift;
    }

    public int getPageNumber() {
        return ReaderEngine.instance.chapter;
    }
}
