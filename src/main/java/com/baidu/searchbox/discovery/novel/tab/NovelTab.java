package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * A page of the novel home. Its view is made once (createView) and kept; showing marks whether it
 * is the page in front.
 */
public abstract class NovelTab {
    public final Context context;
    public FragmentActivity activity;
    public int interfaceType;
    public View view;
    public boolean showing;

    public NovelTab(Context context) {
        this.context = context;
    }

    public abstract View createView(Context context);

    /** Starts loading the page's content. */
    public void load() {
    }

    public void setInterfaceType(int type) {
        interfaceType = type;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        if (view == null) {
            view = createView(inflater.getContext());
        }
        return view;
    }

    public boolean isCreated() {
        return view != null;
    }

    public void onViewCreated() {
    }

    public void onShow() {
        showing = true;
    }

    public void onHide() {
        showing = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onNightModeChanged(boolean isNight) {
    }
}
