/*
 * Binds the about screen's layout to typed fields. inflate() builds the view tree, and the
 * constructor looks up the logo, the version text and the two agreement links once. Screens then
 * reach those views through the fields instead of repeated lookups.
 */
package cm.largeboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cm.largeboard.R;

/** Binds activity_about.xml, as the generated binding would. */
public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView tvUserAgreement;
    @NonNull
    public final TextView tvPrivacyPolicy;

    private ActivityAboutBinding(View rootView) {
        this.rootView = rootView;
        ivLogo = rootView.findViewById(R.id.iv_logo);
        tvVersion = rootView.findViewById(R.id.tv_version);
        tvUserAgreement = rootView.findViewById(R.id.tv_user_agreement);
        tvPrivacyPolicy = rootView.findViewById(R.id.tv_privacy_policy);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached; the caller attaches it, as
        // BaseActivity does with setContentView.
        return new ActivityAboutBinding(inflater.inflate(R.layout.activity_about, null, false));
    }
}
