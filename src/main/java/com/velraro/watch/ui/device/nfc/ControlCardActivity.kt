/*
 * Presents an agreement screen with a tip line whose trailing agreement phrase is coloured and
 * clickable. It adjusts its texts according to the "from" extra and wires the back and generate
 * controls. createBinding requires eleven views and keeps seven of them in the binding. fromSource
 * is read once in initViews and decides between the layout's default texts and the alternate set
 * for source 1.
 */
package com.velraro.watch.ui.device.nfc

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.velraro.app.hwearpro.R
import databinding.ControlCardBinding
import caltaro.CaltaRoStartClickListener
import app.ui.listeners.ControlClickListener
import app.nfc.ControlCardLinkSpan
import app.device2.StatusBarUtils
import views.ViewFinder

class ControlCardActivity : BaseActivity<ViewBinding>() {
    /**
     * Read from the "from" extra, defaulting to 0 when the extra is absent; only 1 changes the
     * texts, and every other value keeps the layout defaults.
     */
    @JvmField
    var fromSource = 0
    /**
     * missingId tracks the id being checked, so the exception names the first absent view.
     * llAgreement, text1, text2 and title_view are required but not stored in the binding, and the
     * root must be a LinearLayoutCompat.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_control_card, null, false)
        // Id of the first required view that is not found in the layout
        var missingId = R.id.btnGenerate
        val button = ViewFinder.findView(R.id.btnGenerate, view) as Button?
        if (button != null) {
            missingId = R.id.category_tv
            val view1 = ViewFinder.findView(R.id.category_tv, view) as TextView?
            if (view1 != null) {
                missingId = R.id.cbOk
                val box = ViewFinder.findView(R.id.cbOk, view) as CheckBox?
                if (box != null) {
                    missingId = R.id.fl_back
                    val layout = ViewFinder.findView(R.id.fl_back, view) as FrameLayout?
                    if (layout != null) {
                        missingId = R.id.layout_check
                        val layout1 = ViewFinder.findView(R.id.layout_check, view) as FrameLayout?
                        if (layout1 != null) {
                            missingId = R.id.llAgreement
                            if ((ViewFinder.findView(R.id.llAgreement, view) as LinearLayout?) != null) {
                                missingId = R.id.text1
                                if ((ViewFinder.findView(R.id.text1, view) as TextView?) != null) {
                                    missingId = R.id.text2
                                    if ((ViewFinder.findView(R.id.text2, view) as TextView?) != null) {
                                        missingId = R.id.title_view
                                        if ((ViewFinder.findView(R.id.title_view, view) as RelativeLayout?) != null) {
                                            missingId = R.id.tvNote
                                            val view2 = ViewFinder.findView(R.id.tvNote, view) as TextView?
                                            if (view2 != null) {
                                                missingId = R.id.tvTip
                                                val view3 = ViewFinder.findView(R.id.tvTip, view) as TextView?
                                                if (view3 != null) {
                                                    return ControlCardBinding(view as LinearLayoutCompat, button, view1,
                                                        box, layout, layout1, view2, view3)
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        fromSource = intent.getIntExtra("from", 0)
        val builder = SpannableStringBuilder()
        val text1 = getString(R.string.login_protocol_tip)
        // The agreement phrase is wrapped in left and right strings, and this whole concatenation
        // is the part that becomes a link.
        val text2 = getString(R.string.device_ac_card_user_left) + getString(R.string.device_ac_card_user_agreement) + getString(R.string.device_ac_card_user_right)
        val mHelpStr = text1 + text2
        builder.append(mHelpStr)
        val span = ControlCardLinkSpan(this)
        // The range is found by searching for text2 in the joined string; with a 9-character text1
        // and a 7-character text2 it covers indices 9 to 16. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span.
        builder.setSpan(span, mHelpStr.indexOf(text2), mHelpStr.indexOf(text2) + text2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Uses the same range as the link span, so the clickable text is also the coloured text.
        val span2 = ForegroundColorSpan(resources.getColor(R.color.color_F96623))
        builder.setSpan(span2, mHelpStr.indexOf(text2), mHelpStr.indexOf(text2) + text2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding<ControlCardBinding>().tvTip.text = builder
        // Without LinkMovementMethod, the TextView does not route taps on the text to clickable
        // spans.
        binding<ControlCardBinding>().tvTip.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped range from being tinted on press.
        binding<ControlCardBinding>().tvTip.setHighlightColor(resources.getColor(R.color.transparent))
        // Source 1 swaps the note, the button label and the category title to the blank access
        // card wording.
        if (fromSource == 1) {
            binding<ControlCardBinding>().tvNote.text = getString(R.string.device_tip_1020)
            binding<ControlCardBinding>().btnGenerate.text = getString(R.string.device_tip_1021)
            binding<ControlCardBinding>().categoryTv.text = getString(R.string.device_enter_blank_access_card)
        }
        binding<ControlCardBinding>().flBack.setOnClickListener(CaltaRoStartClickListener(this,1))
        binding<ControlCardBinding>().btnGenerate.setOnClickListener(ControlClickListener(this,3))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
