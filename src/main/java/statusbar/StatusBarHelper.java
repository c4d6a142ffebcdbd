/*
 * Sets the status and navigation bar colours and whether status bar text is dark, adapting to the
 * API level and the vendor ROM. Below API 23 with dark text, it makes the bar translucent and adds
 * its own tagged view at the top. Otherwise it detects MIUI, Flyme or other once, caches the
 * result in RomUtils.romType, and applies dark text through vendor reflection or the standard
 * flags in SystemBarUtils. Any exception is printed and swallowed, so a failure can leave the
 * window partly styled.
 */
package statusbar;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.helpers.ActivityUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;

public final class StatusBarHelper {

    /**
     *  setStatusBarStyle
     * @param target
     * @param statusBarColor 状态栏颜色
     * @param navigationBarColor 导航栏颜色
     * @param isDarkText 是否是黑色的文字
     */
    public static void applyStatusBarStyle(AppCompatActivity target, int statusBarColor,
                                    int navigationBarColor, boolean isDarkText) {
        try {
            Window window = target.getWindow();
            // Dark status bar text has no standard flag before API 23, so this branch falls back
            // to a translucent bar with its own transparent view instead.
            if (Build.VERSION.SDK_INT < 23 && isDarkText) {
                target.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                Window decorWindow = target.getWindow();
                // Looking the view up by its tag lets repeated calls reuse the one already added
                // instead of stacking another.
                View fakeStatusBarView = decorWindow.getDecorView().findViewWithTag("TAG_FAKE_STATUS_BAR_VIEW");
                if (fakeStatusBarView == null) {
                    fakeStatusBarView =
                            new View(target);
                    // The platform status_bar_height dimension is used when it exists; a missing
                    // identifier leaves 0, which triggers the fallback below.
                    int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
                    int statusBarHeight = 0;
                    if (resourceId > 0) {
                        statusBarHeight = target.getResources()
                                .getDimensionPixelSize(resourceId);
                    }
                    if (statusBarHeight == 0) {
                        // Fallback height when the system dimension is unavailable
                        statusBarHeight = ActivityUtils.dpToPx(target, 26.0F);
                    }
                    FrameLayout.LayoutParams layoutParams =
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
                    layoutParams.gravity = Gravity.TOP;
                    fakeStatusBarView.setLayoutParams(layoutParams);
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                    fakeStatusBarView.setTag("TAG_FAKE_STATUS_BAR_VIEW");
                    ((ViewGroup) decorWindow.getDecorView()).addView(fakeStatusBarView);
                }
                fakeStatusBarView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // requestFeature must run before the activity's content is set; if called later it
                // throws, the outer catch swallows the exception, and no colours are applied.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                // Translucent flags would override the bar colours set at the end, so both are
                // cleared first.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                boolean transparentStatusBar = statusBarColor == 0;

                // Resolve and cache the ROM type: 1 = MIUI, 2 = Flyme, 3 = other
                Integer cachedRomType = RomUtils.romType;
                int romType;
                // Detection runs only on the first call; later calls reuse the static value and do
                // not probe the ROM again.
                if (cachedRomType != null) {
                    romType = cachedRomType;
                } else {
                    String miuiVersion = RomUtils.getMiuiVersion();
                    boolean isMiui;
                    if (!TextUtils.isEmpty(miuiVersion)) {
                        // A MIUI version string that fails to parse counts as not MIUI, so the
                        // device goes on to the Flyme test.
                        try {
                            isMiui = RomUtils.parseVersion(miuiVersion) >= 4;
                        } catch (Exception e) {
                            e.printStackTrace();
                            isMiui = false;
                        }
                    } else {
                        isMiui = false;
                    }
                    if (isMiui) {
                        romType = RomUtils.romType = 1;
                    } else if (RomUtils.getFlymeVersion() >= 4) {
                        romType = RomUtils.romType = 2;
                    } else {
                        romType = RomUtils.romType = 3;
                    }
                }

                switch (romType) {
                    case 1: {
                        // MIUI
                        String miuiVersion = RomUtils.getMiuiVersion();
                        int version;
                        if (!TextUtils.isEmpty(miuiVersion)) {
                            try {
                                version = RomUtils.parseVersion(miuiVersion);
                            } catch (Exception e) {
                                e.printStackTrace();
                                version = 0;
                            }
                        } else {
                            version = 0;
                        }
                        // From MIUI version 7 the standard flags are enough; older versions need
                        // the vendor extra-flag call. Version 0, from an empty or unparsable
                        // string, takes the older path.
                        if (version >= 7) {
                            SystemBarUtils.setSystemUiFlags(target, false, false, transparentStatusBar, isDarkText);
                        } else {
                            SystemBarUtils.setLayoutFlags(target, false, false);
                            Class<?> windowClass = target.getWindow().getClass();
                            try {
                                Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                                // The dark-mode bit is read by reflection from a vendor class; if
                                // that class or field is absent, the catch falls back to the
                                // standard flags.
                                int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                                // The bit is passed as the second argument, and as the first only
                                // when dark text is wanted, with 0 otherwise.
                                windowClass.getMethod("setExtraFlags", int.class, int.class)
                                        .invoke(target.getWindow(), isDarkText ? darkModeFlag : 0, darkModeFlag);
                            } catch (Exception e) {
                                SystemBarUtils.setSystemUiFlags(target, false, false, transparentStatusBar, isDarkText);
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Flyme
                        SystemBarUtils.setLayoutFlags(target, false, false);
                        try {
                            WindowManager.LayoutParams lp = target.getWindow().getAttributes();
                            Field darkIconField = WindowManager.LayoutParams.class
                                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                            Field field = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                            darkIconField.setAccessible(true);
                            field.setAccessible(true);
                            int value = darkIconField.getInt(null);
                            int origin = field.getInt(lp);
                            // Sets or clears only the dark-icon bit and keeps the others: with bit
                            // 4 and existing flags 5, dark text gives 4 | 5 = 5 and light text
                            // gives ~4 & 5 = 1.
                            field.setInt(lp, isDarkText ? value | origin : (~value) & origin);
                            // The edited attributes take effect only once they are written back to
                            // the window.
                            target.getWindow().setAttributes(lp);
                            // Flyme 7 and later also get the standard flags on top of the vendor
                            // bit.
                            if (RomUtils.getFlymeVersion() >= 7) {
                                SystemBarUtils.setSystemUiFlags(target, false, false, transparentStatusBar, isDarkText);
                            }
                        } catch (Exception e) {
                            // Any reflection failure, such as the fields being absent, falls back
                            // to the standard flags.
                            SystemBarUtils.setSystemUiFlags(target, false, false, transparentStatusBar, isDarkText);
                        }
                        break;
                    }
                    case 3:
                        SystemBarUtils.setSystemUiFlags(target, false, false, transparentStatusBar, isDarkText);
                        break;
                }

                // The window draws its own bar backgrounds only with this flag, and the colour
                // setters below depend on it.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }

            // Runs after either branch, so the pre-23 path also receives the requested colours.
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
