package app.device2

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import statusbar.StatusBarHelper

/**
 * The screens' status bar calls, all applied through StatusBarHelper.applyStatusBarStyle.
 * The navigation bar keeps the window's current color.
 */
object StatusBarUtils {

    /** Status bar in the given color, with dark icons (the app's bars are light). */
    @JvmStatic
    fun setStatusBarColor(activity: AppCompatActivity, color: Int) {
        StatusBarHelper.applyStatusBarStyle(activity, color, activity.window.navigationBarColor, true)
    }

    /** Same as setStatusBarColor. */
    @JvmStatic
    fun setColor(activity: AppCompatActivity, color: Int) {
        setStatusBarColor(activity, color)
    }

    /** Status bar in the given color, with white icons. */
    @JvmStatic
    fun setStatusBarWhiteIconColor(activity: AppCompatActivity, color: Int) {
        StatusBarHelper.applyStatusBarStyle(activity, color, activity.window.navigationBarColor, false)
    }

    /** Transparent status bar with the content drawn under it. */
    @JvmStatic
    fun setImmersive(activity: AppCompatActivity) {
        StatusBarHelper.applyStatusBarStyle(activity, Color.TRANSPARENT, activity.window.navigationBarColor, false)
    }
}
