/*
 * Binds the feedback screen's layout: inflate() builds the views, and the constructor looks up the
 * text field and the send button once for SuggestActivity to use.
 */
package cm.largeboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cm.largeboard.R;

/** Binds activity_suggest.xml, as the generated binding would. */
public final class ActivitySuggestBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText etSuggest;
    @NonNull
    public final Button btnSend;

    private ActivitySuggestBinding(View rootView) {
        this.rootView = rootView;
        etSuggest = rootView.findViewById(R.id.et_suggest);
        btnSend = rootView.findViewById(R.id.btn_send);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached; the activity attaches it as its content.
        return new ActivitySuggestBinding(inflater.inflate(R.layout.activity_suggest, null, false));
    }
}
