/*
 * Binds the bind-WeChat screen's layout: inflate() builds the views, and the constructor looks up
 * the one bind text a single time.
 */
package cm.largeboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cm.largeboard.R;

/** Binds activity_bind_wechat.xml, as the generated binding would. */
public final class ActivityBindWechatBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvBindWechat;

    private ActivityBindWechatBinding(View rootView) {
        this.rootView = rootView;
        tvBindWechat = rootView.findViewById(R.id.tv_bind_wechat);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and left for the caller to attach.
        return new ActivityBindWechatBinding(inflater.inflate(R.layout.activity_bind_wechat, null, false));
    }
}
