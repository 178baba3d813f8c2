/*
 * A vertical view with a text line built from the read-flow info's title and message, and a button
 * below it that shows the subtitle and passes each click to one listener.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.readflow.ReadFlowInfo;

/**
 * Shows the week's read time with its title and message, and an action button.
 */
public class NovelReadActrivityView extends LinearLayout {
    public interface OnActionClickListener {
        void onClick();
    }

    public final TextView text;
    public final Button action;

    public NovelReadActrivityView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        text = new TextView(context);
        action = new Button(context);
        addView(text);
        addView(action);
    }

    /**
     * Title and message are joined by a newline into the single text view, and each call replaces
     * both texts.
     */
    public void setReadFlowInfo(ReadFlowInfo info) {
        text.setText(info.title + "\n" + info.message);
        action.setText(info.subtitle);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        action.setOnClickListener(v -> listener.onClick());
    }
}
