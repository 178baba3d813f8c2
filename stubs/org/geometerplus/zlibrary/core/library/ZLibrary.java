// Stand-in for the e-book engine's platform library.
package org.geometerplus.zlibrary.core.library;

import platform.core.ui.widget.android.library.AndroidLibrary;

public abstract class ZLibrary {
    private static final ZLibrary INSTANCE = new AndroidLibrary();

    public static ZLibrary Instance() {
        return INSTANCE;
    }
}
