/*
 * Binds the heart-rate screen's nine child views under a NestedScrollView root: the back icon, the
 * manual test button, countdown and result texts, a GIF view, the test container, a RadioGroup, a
 * description text and a ViewPager2. inflate inflates activity_heartrate, adds it to parent only
 * on request and passes it to bind. bind checks the ids in the constructor's order and throws
 * NullPointerException naming the first absent one, so a binding exists only when every view was
 * found. tvHeartRate reads the same TextView as handleTestResult.
 */
package com.velraro.watch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import pl.droidsonroids.gif.GifImageView

/**
 * View binding of R.layout.activity_heartrate (root NestedScrollView; children back_iv (ImageView), btn_start_handle_test (TextView), count_down_time (TextView), handle_test_result (TextView), iv_animation (GifImageView), ll_handle_test (LinearLayout), radioGroup (RadioGroup), tv_desc (TextView), viewPager (ViewPager2)).
 */
class ActivityHeartrateBinding(
    private val rootView: NestedScrollView,
    @JvmField val backIv: ImageView,
    @JvmField val btnStartHandleTest: TextView,
    @JvmField val countDownTime: TextView,
    @JvmField val handleTestResult: TextView,
    @JvmField val ivAnimation: GifImageView,
    @JvmField val llHandleTest: LinearLayout,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val tvDesc: TextView,
    @JvmField val viewPager: ViewPager2
) : ViewBinding {
    /**
     * The return type is narrowed to NestedScrollView, so callers can use scroll methods on root
     * without a cast.
     */
    override fun getRoot(): NestedScrollView = rootView

    /** The selected-point and result views under the names the screen's helpers use. */
    val tvHeartRate: TextView get() = handleTestResult

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHeartrateBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ActivityHeartrateBinding {
            // false makes the inflater return the inflated view itself, which bind requires;
            // attaching here would return parent.
            val view = inflater.inflate(R.layout.activity_heartrate, parent, false)
            // parent?. skips the add when parent is null, returning a detached view even if
            // attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): ActivityHeartrateBinding {
            // Lookups run top to bottom and stop at the first null; a layout lacking both
            // count_down_time and tv_desc reports only count_down_time.
            val backIv = ViewBindings.findChildViewById<ImageView>(view, R.id.back_iv)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_iv))
            val btnStartHandleTest = ViewBindings.findChildViewById<TextView>(view, R.id.btn_start_handle_test)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_start_handle_test))
            val countDownTime = ViewBindings.findChildViewById<TextView>(view, R.id.count_down_time)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.count_down_time))
            val handleTestResult = ViewBindings.findChildViewById<TextView>(view, R.id.handle_test_result)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.handle_test_result))
            // The generic lookup does no type check itself; if iv_animation is a plain ImageView,
            // ClassCastException is thrown here instead of this message.
            val ivAnimation = ViewBindings.findChildViewById<GifImageView>(view, R.id.iv_animation)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_animation))
            val llHandleTest = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_handle_test)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_handle_test))
            val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroup)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.radioGroup))
            val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_desc))
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
            // Arguments must follow the constructor order; swapping two TextViews still compiles
            // but binds the wrong views.
            return ActivityHeartrateBinding(view as NestedScrollView, backIv, btnStartHandleTest, countDownTime, handleTestResult, ivAnimation, llHandleTest, radioGroup, tvDesc, viewPager)
        }
    }
}
