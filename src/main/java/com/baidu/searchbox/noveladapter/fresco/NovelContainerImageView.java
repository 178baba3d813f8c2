package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view whose picture ImageLoader fetches. */
public class NovelContainerImageView extends ImageView {
    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
