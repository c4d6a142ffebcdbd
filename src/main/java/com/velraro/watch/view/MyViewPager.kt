/*
 * A ViewPager whose paging gestures can be switched off: while scanScroll is false, both touch
 * handlers return false without calling into ViewPager.
 */
package com.velraro.watch.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class MyViewPager(context: Context, attrs: AttributeSet?) :
    androidx.viewpager.widget.ViewPager(context, attrs) {

var scanScroll = true
override fun onInterceptTouchEvent(ev: MotionEvent?) =
    scanScroll && super.onInterceptTouchEvent(ev)

//重写滑动事件
override fun onTouchEvent(ev: MotionEvent?) =
    scanScroll && super.onTouchEvent(ev)
}
