/*
 * Shows an editable card name, prefilled from the required "cardName" extra, with a back icon and
 * a save control wired to listeners. The layout check stops at the first missing view and throws
 * with its name, keeping back_iv, et_name and tv_save in the binding.
 */
package com.velraro.watch.ui.device.nfc

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.velraro.app.hwearpro.R
import databinding.EditCardNameBinding
import app.garnevik.SwitchClickListener
import app.ui.listeners.MiscClickListener
import app.device2.StatusBarUtils
import views.ViewFinder

class EditCardNameActivity : BaseActivity<ViewBinding>() {

    /**
     * Holds the name as it arrived; edits made in et_name are not copied back into this field
     * here.
     */
    var cardName: String = ""

    /**
     * category_tv and title_view must exist but are not stored in the binding, and the root must
     * be a ConstraintLayout.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_card_name, null, false)
        // Id of the first required view that is not found in the layout
        var missingId = R.id.back_iv
        val view1 = ViewFinder.findView(R.id.back_iv, view) as ImageView?
        if (view1 != null) {
            missingId = R.id.category_tv
            if ((ViewFinder.findView(R.id.category_tv, view) as TextView?) != null) {
                missingId = R.id.et_name
                val text = ViewFinder.findView(R.id.et_name, view) as EditText?
                if (text != null) {
                    missingId = R.id.title_view
                    if ((ViewFinder.findView(R.id.title_view, view) as RelativeLayout?) != null) {
                        missingId = R.id.tv_save
                        val view2 = ViewFinder.findView(R.id.tv_save, view) as TextView?
                        if (view2 != null) {
                            return EditCardNameBinding(view as ConstraintLayout, view1, text, view2)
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
        // The !! makes the extra mandatory, so launching without "cardName" throws
        // NullPointerException during initViews.
        cardName = intent.getStringExtra("cardName")!!
        binding<EditCardNameBinding>().etName.setText(cardName)
        binding<EditCardNameBinding>().backIv.setOnClickListener(MiscClickListener(this,1))
        binding<EditCardNameBinding>().tvSave.setOnClickListener(SwitchClickListener(this,2))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
