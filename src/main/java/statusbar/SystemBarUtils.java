package statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * System UI visibility flags for StatusBarHelper.
 */
public final class SystemBarUtils {

    private SystemBarUtils() {
    }

    /**
     * Lays the content out stable, and under the status bar and/or navigation bar when asked.
     */
    public static void setLayoutFlags(Activity target, boolean fullScreen, boolean hideNavigation) {
        View decorView = target.getWindow().getDecorView();
        decorView.setSystemUiVisibility(layoutFlags(fullScreen, hideNavigation));
    }

    /**
     * Layout flags as in setLayoutFlags; a transparent status bar lets the content draw under it,
     * and dark text turns the status bar icons dark (API 23+).
     */
    public static void setSystemUiFlags(Activity target, boolean fullScreen, boolean hideNavigation,
                                        boolean transparentStatusBar, boolean isDarkText) {
        int flags = layoutFlags(fullScreen || transparentStatusBar, hideNavigation);
        if (isDarkText && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        target.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    private static int layoutFlags(boolean fullScreen, boolean hideNavigation) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (hideNavigation) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        return flags;
    }
}
