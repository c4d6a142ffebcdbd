package com.velraro.watch.ui.device.nfc

import android.os.Bundle
import app.device2.StatusBarUtils
import base.BaseActivity
import com.velraro.app.hwearpro.R
import databinding.CardBgShowBinding
import app.clock.ClickDispatcher as ClockClickDispatcher
import app.ui.clicks.ActionClickListener as ClicksActionClickListener
import app.ui.clicks.CommonClickListener
import app.ui.clicks.NavigationClickListener
import app.ui.clicks.SettingsClickListener as ClicksSettingsClickListener
import app.ui.listeners.ActionClickListener as ListenersActionClickListener
import app.ui.listeners.ActivityClickListener2
import app.ui.listeners.SettingsClickListener as ListenersSettingsClickListener
import bravazo.ActionClickListener as BravaZoActionClickListener
import bravazo.NavClickListener
import ui.listeners.SwitchClickListener

/**
 * Picks the background of an NFC card (CardEditActivity, REQUEST_CHOOSE_BG). Opens on the card's
 * current background ("bgID", 1 to 12); each of the twelve swatches previews its background, and
 * save returns the chosen id as "bgID" with RESULT_OK.
 */
class CardBgShowActivity : BaseActivity<CardBgShowBinding>() {

    companion object {
        const val DEFAULT_TYPE = 0
        const val DEFAULT_VALUE = 0
        const val INITIAL_CARD = 0

        /** Background id n (1 to 12) is CARD_BACKGROUNDS[n - 1]. */
        private val CARD_BACKGROUNDS = intArrayOf(
            R.drawable.ic_card_color1, R.drawable.ic_card_color2, R.drawable.ic_card_color3,
            R.drawable.ic_card_color4, R.drawable.ic_card_color5, R.drawable.ic_card_color6,
            R.drawable.ic_card_color7, R.drawable.ic_card_color8, R.drawable.ic_card_color9,
            R.drawable.ic_card_color10, R.drawable.ic_card_color11, R.drawable.ic_card_color12
        )
    }

    /** The chosen background, 1 to 12; read by the save action. */
    @JvmField
    var bgId = 1

    override fun createBinding(): CardBgShowBinding = CardBgShowBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        binding.flBack.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener(CommonClickListener(this, 3))

        val items = binding.backgrounds
        for (i in items.indices) {
            items[i].setImageResource(CARD_BACKGROUNDS[i])
        }
        // Each swatch goes through the shared dispatcher case that selects its number.
        items[0].setOnClickListener { selectBackground(1) }
        items[1].setOnClickListener(NavClickListener(this, 2))
        items[2].setOnClickListener(BravaZoActionClickListener(this, 1))
        items[3].setOnClickListener { selectBackground(4) }
        items[4].setOnClickListener(SwitchClickListener(this, 1))
        items[5].setOnClickListener(ListenersActionClickListener(this, 2))
        items[6].setOnClickListener(ClockClickDispatcher(this, 1))
        items[7].setOnClickListener(ActivityClickListener2(this, 3))
        items[8].setOnClickListener(ListenersSettingsClickListener(this, 3))
        items[9].setOnClickListener(ClicksSettingsClickListener(this, 2))
        items[10].setOnClickListener(ClicksActionClickListener(this, 3))
        items[11].setOnClickListener(NavigationClickListener(this, 2))

        selectBackground(intent.getIntExtra("bgID", 1))
    }

    /** Shows background id (1 to 12) on the preview and marks its swatch; other ids are ignored. */
    fun selectBackground(id: Int) {
        if (id < 1 || id > CARD_BACKGROUNDS.size) return
        bgId = id
        binding.ivCard.setBackgroundResource(CARD_BACKGROUNDS[id - 1])
        val items = binding.backgrounds
        for (i in items.indices) {
            items[i].isSelected = i == id - 1
            items[i].alpha = if (i == id - 1) 1f else 0.5f
        }
    }

    /** The same selection under the names other dispatchers call. */
    fun chooseBackground(id: Int) = selectBackground(id)

    fun showBackground(id: Int) = selectBackground(id)
}
