/*
 * Shows a vertical list of feedback categories: it inflates and checks the layout, attaches
 * FeedbackTypeAdapter to the RecyclerView, and routes item clicks to FeedbackTypeClickListener. A
 * category fetch is started through the view model's launch, and the categories LiveData is
 * observed with FeedbackTypeObserver, which is handed this activity. The back button's listener is
 * set before the list is built.
 */
package com.velraro.watch.ui.mine.feedback

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseVmActivity
import com.velraro.app.hwearpro.R
import databinding.ActivityFeedbackTypeBinding
import app.device2.StatusBarUtils
import ui.feedback.fetchFeedbackCategory
import ui.feedback.FeedbackTypeAdapter
import ui.feedback.FeedbackTypeClickListener
import ui.feedback.FeedbackTypeObserver
import ui.feedback.FeedbackTypeViewModel
import app.ui.listeners.ActivityClickListener3 as PageClickListener
import viewmodel.ViewModelProviderHelper
import views.ViewFinder as ViewBindings

class FeedBackTypeActivity : BaseVmActivity<ActivityFeedbackTypeBinding>() {

    private var categories = arrayListOf<Any>()

    /**
     * Assigned in initViews before the item click listener is attached to it; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var adapter: FeedbackTypeAdapter
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        binding.flBack.setOnClickListener(PageClickListener(this, 7))

        adapter = FeedbackTypeAdapter()
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = adapter

        adapter.setOnItemClickListener(FeedbackTypeClickListener(this))
        val fetchViewModel = ViewModelProviderHelper.getViewModel(this, FeedbackTypeViewModel::class.java)
        // The fetch starts before the observer below is registered. LiveData still delivers its
        // latest value once an observer becomes active, so a result that arrives first is not
        // lost.
        fetchViewModel.launch({ fetchViewModel.fetchFeedbackCategory() })
        val viewModel = ViewModelProviderHelper.getViewModel(this, FeedbackTypeViewModel::class.java)
        viewModel.categories.observe(
            this@FeedBackTypeActivity,
            Observer(FeedbackTypeObserver(this))
        )

    }

    /**
     * Five views must be present, but only flBack and mRecyclerView are handed to the binding, and
     * the root must be a LinearLayout for the cast.
     */
    override fun createBinding(): ActivityFeedbackTypeBinding {
        val view = layoutInflater.inflate(R.layout.activity_feedback_type, null, false)
        // Each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.category_tv
        if (ViewBindings.findViewById(R.id.category_tv, view) as TextView? != null) {
            missingId = R.id.fl_back
            val flBack = ViewBindings.findViewById(R.id.fl_back, view) as FrameLayout?
            if (flBack != null) {
                missingId = R.id.mRecyclerView
                val mRecyclerView = ViewBindings.findViewById(R.id.mRecyclerView, view) as RecyclerView?
                if (mRecyclerView != null) {
                    missingId = R.id.title_view
                    if (ViewBindings.findViewById(R.id.title_view, view) as RelativeLayout? != null) {
                        missingId = R.id.tv1
                        if (ViewBindings.findViewById(R.id.tv1, view) as TextView? != null) {
                            return ActivityFeedbackTypeBinding(view as LinearLayout, flBack, mRecyclerView)
                        }
                    }
                }
            }
        }
        // getResourceName turns the first missing id into its "package:type/entry" name for the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        const val DEFAULT_ID = 0
    }
}
