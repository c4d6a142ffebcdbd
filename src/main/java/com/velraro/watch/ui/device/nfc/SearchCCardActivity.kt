/*
 * Waits for an NFC tag while this screen is in front and stores the tag's UID as a door card for
 * the logged-in user. onResume asks NfcHelper to enable foreground dispatch so tag intents arrive
 * in onNewIntent. onDestroy disables dispatch on the default adapter when NFC is present and on.
 * onNewIntent reads the tag, loads the user saved in AppPreferences, and then either reports a
 * duplicate or saves a new NfcCardData row through LitePal. After saving it opens CardBagActivity
 * and closes the card screens. Exceptions in these NFC steps are caught, so none of them ends the
 * activity.
 */
package com.velraro.watch.ui.device.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import app.ui.clicks.SecondaryClickListener
import app.ui.clicks.SwitchClickListener
import com.google.gson.Gson
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.NfcCardData
import com.velraro.watch.network.bean.User
import databinding.SearchCCardBinding
import org.litepal.LitePal
import app.device2.ActivityStack
import app.device2.AppPreferences
import app.device2.NfcHelper
import app.device2.StatusBarUtils

/**
 * 搜索NFC卡片
 */
class SearchCCardActivity : BaseActivity<SearchCCardBinding>() {

    private val logTag: String = "gg"
    /**
     * Created in initViews. Its uses in onResume and onDestroy sit inside try blocks, so even an
     * uninitialized lateinit access there is only printed.
     */
    private lateinit var nfcUtils: NfcHelper

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        nfcUtils = NfcHelper(this)
        binding.flBack.setOnClickListener(
            SwitchClickListener(
                this,
                4
            )
        )
        binding.tvContent3.setOnClickListener(
            SecondaryClickListener(
                this,
                2
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The adapter is fetched again before disabling. A null adapter on a device without
            // NFC, or NFC switched off, skips the call.
            nfcUtils.nfcAdapter = NfcAdapter.getDefaultAdapter(this)
            if (nfcUtils.nfcAdapter != null && nfcUtils.nfcAdapter!!.isEnabled) {
                nfcUtils.nfcAdapter!!.disableForegroundDispatch(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Any failure in this block shows the device_tip_1029 toast without saving. That includes
        // a missing EXTRA_TAG at the !!, a Gson parse error on the user JSON, and a null UID at
        // id!!.
        try {
            val readMessage: String? = NfcHelper.readMessage(intent)
            Log.i(logTag, "readMessage:$readMessage")
            val id: String? = NfcHelper.readId(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG))
            Log.i(logTag, "id:$id")
            var nfcTag: Tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)!!
            Log.i(logTag, "nfcTag:$nfcTag")
            // 存入数据库
            val userJson = AppPreferences.getUserInfo()
            // Empty or absent user JSON yields null. The next line then returns with no message
            // and no saved card.
            val user: User? = if (userJson.isNullOrEmpty()) null else Gson().fromJson(userJson, User::class.java)
            user ?: return
            // The duplicate check is per user, so one tag UID can be stored once for each user_id.
            // Any existing match (size > 0) shows device_tip_1028 instead of saving.
            val list: List<NfcCardData>? = LitePal.where("user_id == ? and nfc_card_uid == ?", user.id.toString(), id)
                .find(NfcCardData::class.java)
            if (list != null && list.size > 0) {
                Toast.makeText(this, this.getString(R.string.device_tip_1028), Toast.LENGTH_SHORT).show()
            } else {
                // A new card is named with the door_card string and gets background id 1. After
                // save() the user is sent to CardBagActivity and the card activities are finished
                // through ActivityStack.
                val nfcCardData = NfcCardData()
                nfcCardData.user_id = user.id
                nfcCardData.card_name = this.getString(R.string.door_card)
                nfcCardData.bg_id = 1
                nfcCardData.nfc_card_uid = id!!
                nfcCardData.save()
                val intent = Intent(this, CardBagActivity::class.java)
                startActivity(intent)
                ActivityStack.finishCardActivities()
            }
        } catch (e: Exception) {
            Toast.makeText(this, this.getString(R.string.device_tip_1029), Toast.LENGTH_SHORT).show()
        }
    }


    override fun onResume() {
        super.onResume()
        try {
            nfcUtils.enableForegroundDispatch(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createBinding(): SearchCCardBinding {
        val view = layoutInflater.inflate(R.layout.activity_search_c_card, null, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var missingId = R.id.category_tv
        // missingId always holds the view about to be checked. For example, with category_tv,
        // fl_back and title_view present but tv_content1 absent, the exception names tv_content1.
        // Six views must exist, but only fl_back and tvContent3 go into the binding, and the root
        // must be a LinearLayoutCompat.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.category_tv) != null) {
            missingId = R.id.fl_back
            val flBack: FrameLayout? = ViewBindings.findChildViewById(view, R.id.fl_back)
            if (flBack != null) {
                missingId = R.id.title_view
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.title_view) != null) {
                    missingId = R.id.tv_content1
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_content1) != null) {
                        missingId = R.id.tv_content2
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_content2) != null) {
                            missingId = R.id.tvContent3
                            val tvContent3: TextView? = ViewBindings.findChildViewById(view, R.id.tvContent3)
                            if (tvContent3 != null) {
                                return SearchCCardBinding(view as LinearLayoutCompat, flBack, tvContent3)
                            }
                        }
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
