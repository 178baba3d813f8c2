// Stand-in for the relocated AndroidX ColorUtils: c(color, alpha) is setAlphaComponent.
package g.a.f.c;

import androidx.core.graphics.ColorUtils;

public class a {
    public static int c(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
