package com.velraro.watch.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import pl.droidsonroids.gif.GifImageView

/**
 * View binding of R.layout.activity_pressure (root NestedScrollView; children back_iv (ImageView), btn_start_handle_test (TextView), count_down_time (TextView), handle_test_result (TextView), iv_animation (GifImageView), ll_handle_test (LinearLayout), radioGroup (RadioGroup), tv_desc (TextView), viewPager (ViewPager2)).
 */
class PressureBinding(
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
    override fun getRoot(): NestedScrollView = rootView

    /** The same views under the names other screens' click handlers use. */
    @JvmField val tvTest: TextView = btnStartHandleTest
    @JvmField val tvCountdown: TextView = countDownTime
    @JvmField val layoutTesting: GifImageView = ivAnimation
}
