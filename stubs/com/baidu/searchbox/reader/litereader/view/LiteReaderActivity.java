// Stand-in for the e-book engine's light reader screen: shows nothing, reports the loaded book's chapter.
package com.baidu.searchbox.reader.litereader.view;

import com.baidu.searchbox.reader.BaseActivity;

public class LiteReaderActivity extends BaseActivity {
    public int getChapterIndex() {
        return app.chapter;
    }
}
