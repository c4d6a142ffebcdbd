package com.velraro.watch.databinding

import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_pressure_desc (root NestedScrollView; children back_iv (ImageView)).
 */
class ActivityPressureDescBinding(
    private val rootView: NestedScrollView,
    @JvmField val backIv: ImageView
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
