// Stand-in for the e-book engine's page view: the current page lies in the engine's current chapter.
package ext.book.core.app.view;

import app.core.main.reader.engine.ReaderEngine;

public class PageView {
    public int getPagePosition(PageIndex index) {
        return ReaderEngine.instance.chapter;
    }

    public enum PageIndex {
        current
    }
}
