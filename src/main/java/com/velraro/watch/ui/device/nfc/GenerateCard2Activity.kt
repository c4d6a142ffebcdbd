/*
 * Runs a card-generation screen around a GenerateCardTimer built with this activity. initViews
 * starts the timer, onStop cancels it, and onRestart starts it again only while countdownSeconds
 * is below 100. countdownSeconds is public, so the timer can read and change it. The back icon
 * gets an ActivityClickListener built with this activity and the code 3.
 */
package com.velraro.watch.ui.device.nfc

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.velraro.app.hwearpro.R
import app.nfc.GenerateCardTimer
import databinding.GenerateCard2Binding
import app.ui.listeners.ActivityClickListener
import app.device2.StatusBarUtils

/**
 * 生成卡片
 */
class GenerateCard2Activity : BaseActivity<GenerateCard2Binding>() {

    /**
     * Starts at 10. onRestart treats any value under 100 as an unfinished countdown and restarts
     * the timer.
     */
    var countdownSeconds = 10

    /**
     * Assigned only in initViews, so onStop and onRestart depend on initViews having run first;
     * otherwise the lateinit access throws.
     */
    private lateinit var countDownTimer: GenerateCardTimer

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        countDownTimer = GenerateCardTimer(this)
        countDownTimer.start()

        binding.backIv.setOnClickListener(
            ActivityClickListener(
                this,
                3
            )
        )
    }

    override fun onStop() {
        super.onStop()
        countDownTimer.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        // A countdown stopped before it finished starts again; a finished one has set 100 and
        // shown its dialog.
        if (countdownSeconds < 100) countDownTimer.start()
    }

    override fun createBinding(): GenerateCard2Binding {
        val view = layoutInflater.inflate(R.layout.activity_generate_card2, null, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var missingId = R.id.back_iv
        // missingId is moved forward before each lookup, so if the chain falls through it names
        // the first absent view. For example, with back_iv and category_tv present but title_view
        // absent, the exception reports title_view. Only back_iv and tvContent1 go into the
        // binding; category_tv and title_view are only checked for presence.
        val backIv: ImageView? = ViewBindings.findChildViewById(view, R.id.back_iv)
        if (backIv != null) {
            missingId = R.id.category_tv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.category_tv) != null) {
                missingId = R.id.title_view
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.title_view) != null) {
                    missingId = R.id.tvContent1
                    val tvContent1: TextView? = ViewBindings.findChildViewById(view, R.id.tvContent1)
                    if (tvContent1 != null) {
                        // The layout root must be a LinearLayoutCompat, or this cast throws
                        // ClassCastException.
                        return GenerateCard2Binding(view as LinearLayoutCompat, backIv, tvContent1)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val ZERO = 0
    }
}
