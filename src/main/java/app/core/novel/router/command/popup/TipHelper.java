/*
 * Shows a small white popup with the shelf menu text below an anchor view. Each call builds a new
 * view and popup window.
 */
package app.core.novel.router.command.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * The shelf menu popup; a tap on it closes it.
 */
public class TipHelper {
    private final Activity activity;

    private TipHelper(Activity activity) {
        this.activity = activity;
    }

    public static TipHelper from(Activity activity) {
        return new TipHelper(activity);
    }

    public void showAt(View anchor, int xOff, int yOff) {
        TextView menu = new TextView(activity);
        menu.setText(R.string.novel_shelf_menu);
        menu.setBackgroundColor(Color.WHITE);
        // Padding is in pixels, so it looks smaller on denser screens.
        menu.setPadding(24, 24, 24, 24);
        // The last argument makes the popup focusable, so it takes key input such as Back.
        PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menu.setOnClickListener(v -> popup.dismiss());
        // The offsets are pixels from the anchor's bottom-left corner.
        popup.showAsDropDown(anchor, xOff, yOff);
    }
}
