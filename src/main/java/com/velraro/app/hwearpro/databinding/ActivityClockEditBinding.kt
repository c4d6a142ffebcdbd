package com.velraro.app.hwearpro.databinding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.aigestudio.wheelpicker.WheelPicker

/**
 * View binding of R.layout.activity_clock_edit (root ScrollView; children edit_tag (EditText), fl_back (FrameLayout), fl_save (FrameLayout), hour_picker (WheelPicker), minute_picker (WheelPicker), recycler_view_week (RecyclerView), tv_repeat_desc (TextView)).
 */
class ActivityClockEditBinding(
    private val rootView: ScrollView,
    @JvmField val editTag: EditText,
    @JvmField val flBack: FrameLayout,
    @JvmField val flSave: FrameLayout,
    @JvmField val hourPicker: WheelPicker,
    @JvmField val minutePicker: WheelPicker,
    @JvmField val recyclerViewWeek: RecyclerView,
    @JvmField val tvRepeatDesc: TextView
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView
}
