/*
 * Shows one NFC card record passed in the "cardInfo" extra, lets its name and background change
 * through returned activity results, and writes the current name to a tag each time a new NFC
 * intent arrives. cardData, cardName and bgId hold the card state that these paths share, and both
 * setCardBg and the name branch of onActivityResult save changes through cardData.update.
 * nfcHelper is created in initViews, so onNewIntent depends on initViews having run first.
 * onDestroy turns NFC foreground dispatch off again. A write that returns is reported through a
 * CardDialog, and a write that throws is reported with a short toast.
 */
package com.velraro.watch.ui.device.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import clicks.ClickDispatcher
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.NfcCardData
import databinding.CardEditBinding
import dialog.CardDialog
import app.firmwareupdate.FirmwareUpdateClickListener
import app.ui.listeners.ActivityClickListener3
import app.ui.listeners.ClickHandler
import app.ui.listeners.DateAndSportClickListener
import app.device2.NfcHelper
import app.device2.StatusBarUtils
import views.ViewFinder

class CardEditActivity : BaseActivity<ViewBinding>() {

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException, which
     * the catch blocks in onDestroy and onNewIntent absorb.
     */
    lateinit var nfcHelper: NfcHelper
    /**
     * Returns the same helper instance, so it throws in the same way if nfcHelper is not yet set.
     */
    val nfcUtils: NfcHelper get() = nfcHelper
    /**
     * Stays null when the intent has no "cardInfo"; every write below is guarded, so name and
     * background changes then only touch the views.
     */
    @JvmField
    var cardData: NfcCardData? = null
    /**
     * Created on the first write that returns, then reused; it is dismissed before each reuse.
     */
    var dialog: CardDialog? = null
    /**
     * Request codes matched in onActivityResult: 10002 sends the returned "result" string to the
     * name, and 10003 sends the returned "bgID" int to setCardBg.
     */
    @JvmField
    val REQUEST_EDIT_NAME = 10002
    @JvmField val REQUEST_CHOOSE_BG = 10003
    /**
     * Tracks the displayed name and is the value onNewIntent writes to the tag, so without
     * cardInfo or a name edit the initial value is written.
     */
    @JvmField
    var cardName: String? = ""
    /**
     * Defaults to 1 and is overwritten from cardInfo; setCardBg does not update it.
     */
    @JvmField var bgId = 1

    /**
     * Looks up each required view in turn and stops at the first absent one; missingId always
     * holds the id being checked, so the exception names that view. category_tv, iv_jt, iv_jt2 and
     * title_view must exist but are not passed to the binding, and a root that is not a
     * ConstraintLayout fails the cast with ClassCastException.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_card_edit, null, false)
        // Id of the first required view that is not found in the layout
        var missingId = R.id.bt_synchronization
        val button = ViewFinder.findView(R.id.bt_synchronization, view) as Button?
        if (button != null) {
            missingId = R.id.category_tv
            if ((ViewFinder.findView(R.id.category_tv, view) as TextView?) != null) {
                missingId = R.id.cl_1
                val layout = ViewFinder.findView(R.id.cl_1, view) as ConstraintLayout?
                if (layout != null) {
                    missingId = R.id.cl_2
                    val layout1 = ViewFinder.findView(R.id.cl_2, view) as ConstraintLayout?
                    if (layout1 != null) {
                        missingId = R.id.fl_back
                        val layout2 = ViewFinder.findView(R.id.fl_back, view) as FrameLayout?
                        if (layout2 != null) {
                            missingId = R.id.fl_card_delete
                            val layout3 = ViewFinder.findView(R.id.fl_card_delete, view) as FrameLayout?
                            if (layout3 != null) {
                                missingId = R.id.iv_bg_small
                                val view1 = ViewFinder.findView(R.id.iv_bg_small, view) as ImageView?
                                if (view1 != null) {
                                    missingId = R.id.iv_card
                                    val view2 = ViewFinder.findView(R.id.iv_card, view) as ImageView?
                                    if (view2 != null) {
                                        missingId = R.id.iv_jt
                                        if ((ViewFinder.findView(R.id.iv_jt, view) as ImageView?) != null) {
                                            missingId = R.id.iv_jt2
                                            if ((ViewFinder.findView(R.id.iv_jt2, view) as ImageView?) != null) {
                                                missingId = R.id.title_view
                                                if ((ViewFinder.findView(R.id.title_view, view) as RelativeLayout?) != null) {
                                                    missingId = R.id.tv_card_name
                                                    val view3 = ViewFinder.findView(R.id.tv_card_name, view) as TextView?
                                                    if (view3 != null) {
                                                        missingId = R.id.tv_card_name_2
                                                        val view4 = ViewFinder.findView(R.id.tv_card_name_2, view) as TextView?
                                                        if (view4 != null) {
                                                            return CardEditBinding(view as ConstraintLayout, button, layout,
                                                                layout1, layout2, layout3, view1, view2, view3, view4)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the id's
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        nfcHelper = NfcHelper(this)
        // An absent extra yields null, which leaves cardData null and skips the block below; a
        // Serializable of another type under this key fails the cast.
        cardData = intent.getSerializableExtra("cardInfo") as NfcCardData?
        if (cardData != null) {
            cardName = cardData!!.card_name
            bgId = cardData!!.bg_id
            binding<CardEditBinding>().tvCardName.setText(cardName)
            binding<CardEditBinding>().tvCardName2.setText(cardName)
            // Called with the stored id, so opening the screen writes the same bg_id back and
            // calls update once.
            setCardBg(bgId)
        }
        // Each listener gets this activity and an integer argument; the actions themselves are
        // defined in the listener classes.
        binding<CardEditBinding>().flBack.setOnClickListener(ClickDispatcher(this,2))
        binding<CardEditBinding>().flCardDelete.setOnClickListener(ActivityClickListener3(this,2))
        binding<CardEditBinding>().cl1.setOnClickListener(DateAndSportClickListener(this,2))
        binding<CardEditBinding>().cl2.setOnClickListener(FirmwareUpdateClickListener(this,1))
        binding<CardEditBinding>().btSynchronization.setOnClickListener(ClickHandler(this,3))
    }

    /**
     * Maps ids 1 to 12 onto ic_card_color1 to ic_card_color12 and uses the same drawable for the
     * large card background and the small preview. Any other id leaves both views unchanged but is
     * still stored in bg_id and saved; for example, 0 keeps the old picture and persists 0.
     */
    fun setCardBg(id: Int) {
        when (id) {
            1 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color1)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color1)
            }
            2 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color2)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color2)
            }
            3 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color3)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color3)
            }
            4 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color4)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color4)
            }
            5 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color5)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color5)
            }
            6 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color6)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color6)
            }
            7 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color7)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color7)
            }
            8 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color8)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color8)
            }
            9 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color9)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color9)
            }
            10 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color10)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color10)
            }
            11 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color11)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color11)
            }
            12 -> {
                binding<CardEditBinding>().ivCard.setBackgroundResource(R.drawable.ic_card_color12)
                binding<CardEditBinding>().ivBgSmall.setImageResource(R.drawable.ic_card_color12)
            }
        }
        // Only the record changes here; bgId keeps the value read in initViews.
        if (cardData != null) {
            cardData!!.bg_id = id
        }
        // Saves the record under its own id and is skipped when cardData is null.
        cardData?.update(cardData!!.id)
    }

    /**
     * Results are matched on requestCode alone; resultCode is not read, so any return that carries
     * data is applied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT_NAME) {
            if (data != null) {
                // When cardData is present, a missing "result" extra throws at name!!. Without
                // cardData, a null name shows both labels as empty text.
                val name = data.getStringExtra("result")
                if (cardData != null) {
                    cardData!!.card_name = name!!
                }
                binding<CardEditBinding>().tvCardName.setText(name)
                binding<CardEditBinding>().tvCardName2.setText(name)
                cardName = name
            }
            // Runs even when data is null, and saves the record as it stands.
            cardData?.update(cardData!!.id)
        } else if (requestCode == REQUEST_CHOOSE_BG) {
            if (data != null) {
                // Falls back to 1 when the extra is absent, which applies the first background.
                val bgID = data.getIntExtra("bgID", 1)
                setCardBg(bgID)
            }
        }
    }

    /**
     * Any exception, including an unassigned nfcHelper, is caught and printed so it does not
     * escape onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val helper = nfcHelper
            // Stop NFC foreground dispatch for this activity
            val adapter = NfcAdapter.getDefaultAdapter(this)
            // Refreshes the helper's adapter field from the system default, which is null on
            // devices without NFC.
            helper.nfcAdapter = adapter
            // Skips the call when NFC is absent or switched off.
            if (adapter != null && adapter.isEnabled) {
                adapter.disableForegroundDispatch(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The completion dialog is shown only when writeTag returns; if it throws, any open dialog is
     * dismissed and a short failure message is shown instead.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            nfcHelper.writeTag(intent, cardName)
            // Avoids showing a window on an activity that is closing, which can fail with a bad
            // window token.
            if (!isFinishing) {
                // An open dialog is closed first, so show() is called on a dismissed dialog whose
                // step has just been set to 2.
                if (dialog != null) {
                    dialog!!.dismiss()
                }
                if (dialog == null) {
                    dialog = CardDialog(this)
                }
                dialog!!.step= 2
                dialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The same finishing guard applies before dismissing and showing the toast.
            if (!isFinishing) {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
                Toast.makeText(this, getString(R.string.device_tip_nfc_write_fail), Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
