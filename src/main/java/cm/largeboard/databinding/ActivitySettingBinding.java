/*
 * Binds the settings screen's layout. inflate() builds the view tree; the constructor finds the
 * about, suggestion and logout rows once, so screens use the fields directly.
 */
package cm.largeboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cm.largeboard.R;

/** Binds activity_setting.xml, as the generated binding would. */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final TextView tvSuggest;
    @NonNull
    public final TextView tvLogout;

    private ActivitySettingBinding(View rootView) {
        this.rootView = rootView;
        tvAbout = rootView.findViewById(R.id.tv_about);
        tvSuggest = rootView.findViewById(R.id.tv_suggest);
        tvLogout = rootView.findViewById(R.id.tv_logout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached, with no parent; setContentView in BaseActivity attaches
        // it.
        return new ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }
}
