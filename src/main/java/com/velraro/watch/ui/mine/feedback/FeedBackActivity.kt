/*
 * Runs the feedback form screen: it inflates and checks the layout, sets up a horizontal strip of
 * image slots, attaches click handlers, and observes the view model's submit result. The images
 * field holds the picked media, and refreshImages turns it into the strip's rows, adding an empty
 * slot while there is room. A successful activity result carries a category name and id, which are
 * written to tvType and categoryId. The adapter has to be assigned before refreshImages runs,
 * because refreshImages writes to it.
 */
package com.velraro.watch.ui.mine.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseVmActivity
import app.clock.ClickDispatcher
import com.velraro.app.hwearpro.R
import databinding.ActivityFeedbackBinding
import app.device2.StatusBarUtils
import ui.feedback.FeedbackItemDecoration
import ui.feedback.FeedbackSubmitCallback
import ui.feedback.FeedbackSubmitDialog
import ui.feedback.FeedbackTextWatcher
import ui.feedback.FeedbackViewModel
import ui.feedback.ImageGridAdapter
import app.home.HomeItemClickListener
import list.TextItem
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ActivityClickListener2 as ActivityClickListener
import com.luck.picture.lib.entity.LocalMedia
import app.step.ui.VerificationCodeListener
import viewmodel.ViewModelProviderHelper
import views.ViewFinder as ViewBindings

class FeedBackActivity : BaseVmActivity<ActivityFeedbackBinding>() {

    /**
     * Created in initViews; reading it before initViews has run throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var presenter: FeedbackSubmitDialog

    /**
     * Starts at DEFAULT_ID (0). It is replaced only by the "id" extra of a RESULT_OK result, and
     * falls back to 0 when that extra is absent.
     */
    @JvmField var categoryId = DEFAULT_ID

    @JvmField var images = arrayListOf<LocalMedia>()

    private lateinit var adapter: ImageGridAdapter<TextItem>

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))

        presenter = FeedbackSubmitDialog(this)

        binding.etContent.addTextChangedListener(FeedbackTextWatcher(this))
        binding.rvImg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImg.addItemDecoration(FeedbackItemDecoration(this))
        // The also block stores the same instance in the lateinit field, so refreshImages and the
        // listener setup below can reach it.
        binding.rvImg.adapter = ImageGridAdapter<TextItem>().also { imgAdapter ->
            adapter = imgAdapter
        }

        // With the initial empty list, this sets a single TextItem("") row.
        refreshImages(images)

        binding.flBack.setOnClickListener(ActionClickListener(this, 8))
        binding.llType.setOnClickListener(ClickDispatcher(this, 7))
        binding.tvSubmit.setOnClickListener(ActivityClickListener(this, 9))

        adapter.setOnItemClickListener(HomeItemClickListener(this, 1))
        adapter.setOnItemChildClickListener(VerificationCodeListener(this))

        val viewModel = ViewModelProviderHelper.getViewModel(this, FeedbackViewModel::class.java)
        // The observer is bound to this activity's lifecycle, so it receives submit results only
        // while the activity is at least started.
        viewModel.submitResult.observe(this, Observer(FeedbackSubmitCallback(viewModel, this)))
    }

    /**
     * Builds one TextItem per picked path. For example, two picked images give three rows (two
     * paths plus the blank), while three picked give exactly three rows with no blank.
     */
    fun refreshImages(list: ArrayList<LocalMedia>) {
        val items = list.map { TextItem(it.path) }.toMutableList()
        // An empty slot for adding another image while fewer than three are picked
        if (list.size < 3) {
            items.add(TextItem(""))
        }
        adapter.setList(items)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        app.helpers.DebugLog.f("onActivityResult-->requestCode=${requestCode},resultCode=${resultCode},data=${data}")
        // A cancelled result or null data leaves both the shown type text and categoryId
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            binding.tvType.text = data.getStringExtra("name")
            categoryId = data.getIntExtra("id", DEFAULT_ID)
        }
    }

    /**
     * The layout is inflated with no parent, and its root is cast to LinearLayout. category_tv and
     * title_view must exist but are not passed to the binding; only the nine views in the
     * constructor call are kept.
     */
    override fun createBinding(): ActivityFeedbackBinding {
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        // Each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.category_tv
        if (ViewBindings.findViewById(R.id.category_tv, view) as TextView? != null) {
            missingId = R.id.check_box_log
            val checkBoxLog = ViewBindings.findViewById(R.id.check_box_log, view) as AppCompatCheckBox?
            if (checkBoxLog != null) {
                missingId = R.id.et_contact
                val etContact = ViewBindings.findViewById(R.id.et_contact, view) as EditText?
                if (etContact != null) {
                    missingId = R.id.et_content
                    val etContent = ViewBindings.findViewById(R.id.et_content, view) as EditText?
                    if (etContent != null) {
                        missingId = R.id.fl_back
                        val flBack = ViewBindings.findViewById(R.id.fl_back, view) as FrameLayout?
                        if (flBack != null) {
                            missingId = R.id.llType
                            val llType = ViewBindings.findViewById(R.id.llType, view) as LinearLayout?
                            if (llType != null) {
                                missingId = R.id.rv_img
                                val rvImg = ViewBindings.findViewById(R.id.rv_img, view) as RecyclerView?
                                if (rvImg != null) {
                                    missingId = R.id.title_view
                                    if (ViewBindings.findViewById(R.id.title_view, view) as RelativeLayout? != null) {
                                        missingId = R.id.tv_submit
                                        val tvSubmit = ViewBindings.findViewById(R.id.tv_submit, view) as TextView?
                                        if (tvSubmit != null) {
                                            missingId = R.id.tvType
                                            val tvType = ViewBindings.findViewById(R.id.tvType, view) as TextView?
                                            if (tvType != null) {
                                                return ActivityFeedbackBinding(
                                                    view as LinearLayout, checkBoxLog, etContact, etContent,
                                                    flBack, llType, rvImg, tvSubmit, tvType
                                                )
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
        // getResourceName yields the full "package:type/entry" name, so the message identifies
        // which view was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        /**
         * The fallback category id, used both initially and when a result carries no "id" extra.
         */
        const val DEFAULT_ID = 0
    }
}
