/*
 * Lists the dials of one category in a three-column grid that loads more pages as the user
 * scrolls. The category id and name arrive as intent extras. initViews binds the views, sets up
 * the adapter's load-more module, and subscribes observer objects to the view model's dial list,
 * load state and per-dial data before loadDials starts the first request. initData separately
 * listens on the event bus for dial status changes and asks the view model to refetch that dial.
 * The activity passes itself to the listener and observer objects so they can call back into it.
 */
package com.velraro.watch.ui.device.daldedor.category

import androidx.viewbinding.ViewBinding

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseVmActivity
import bindings.DialCategoryBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import app.garnevik.DialAdapter
import app.garnevik.GarneVikViewModel
import app.garnevik.DialInstallStateUpdater
import app.garnevik.DialListObserver
import app.garnevik.LoadMoreListener
import app.garnevik.LoadStateObserver
import app.garnevik.fetchBrileNia
import app.garnevik.initData
import app.garnevik.initDataError
import app.json.ChangeObserver
import app.device2.StatusBarUtils
import viewmodel.ViewModelProviderHelper

class GarneVikActivity : BaseVmActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * Kept in categoryId when the intent has no category_id extra, and then passed to the view
     * model unchanged.
     */
    val defaultCategoryId = -10000

    lateinit var adapter: DialAdapter

    var categoryId = defaultCategoryId
    lateinit var categoryName: String

    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_dial_category, null, false)
        // Id of the view that was checked last, for the error message
        var missingId = R.id.category_tv
        val categoryTv = views.ViewFinder.b(R.id.category_tv, view) as TextView?
        if (categoryTv != null) {
            // missingId is advanced before each lookup, so a null result leaves it naming that
            // view in the exception.
            missingId = R.id.fl_back
            val flBack = views.ViewFinder.b(R.id.fl_back, view) as FrameLayout?
            if (flBack != null) {
                missingId = R.id.recycler_view
                val recyclerView = views.ViewFinder.b(R.id.recycler_view, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.title_view
                    if ((views.ViewFinder.b(R.id.title_view, view) as RelativeLayout?) != null) {
                        return DialCategoryBinding(flBack, view as LinearLayout, categoryTv, recyclerView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        categoryId = intent.getIntExtra(
            "category_id", defaultCategoryId
        )
        // A missing name becomes an empty title instead of leaving the lateinit categoryName
        // unset.
        categoryName = intent.getStringExtra("category_name") ?: ""
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))

        (binding as DialCategoryBinding).flBack.setOnClickListener { finish() }
        (binding as DialCategoryBinding).categoryTv.text = categoryName

        (binding as DialCategoryBinding).recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = DialAdapter()
        (binding as DialCategoryBinding).recyclerView.adapter = adapter

        // Set up the adapter's load-more module
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(LoadMoreListener(this))
        loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // Auto load-more calls the listener set above when the list reaches its end. Load-more is
        // disabled while the loaded items do not fill a page.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        val viewModel = ViewModelProviderHelper.get(this, GarneVikViewModel::class.java)
        viewModel.dialsLiveData.observe(this@GarneVikActivity, DialListObserver(this))
        viewModel.loadState.observe(this@GarneVikActivity, LoadStateObserver(this))
        viewModel.brileNia.observe(this@GarneVikActivity, DialInstallStateUpdater(this))

        // Runs after the observers are registered, so the first page's result and load state reach
        // them.
        loadDials()
    }

    /**
     * The no-data and network-error views call this when tapped (this screen has no tabs): the
     * list is loaded again from the first page.
     */
    fun switchTab(index: Int) = loadDials()

    /**
     * Launches initData for the current category, with initDataError as the failure handler. The
     * id is copied into a local before the launch.
     */
    fun loadDials() {
        val viewModel = ViewModelProviderHelper.get(this, GarneVikViewModel::class.java)
        val id = categoryId
        viewModel.launch(
            { viewModel.initData(id) }, { viewModel.initDataError() }
        )
    }

    override fun initData() {
        val tags = arrayOf("ACTION_DIAL_STATUS_CHANGE")
        // Reload a dial's details when its status changes
        val changeObserver = ChangeObserver<String> {
            app.helpers.DebugLog.f("GarneVik receive ACTION_DIAL_STATUS_CHANGE it=$it")
            // The payload is the dial id as text; a non-numeric payload makes toInt throw
            // NumberFormatException.
            val dialId = it.toInt()
            val viewModel = ViewModelProviderHelper.get(this, GarneVikViewModel::class.java)
            // Launched without an error callback, unlike loadDials.
            viewModel.launch({ viewModel.fetchBrileNia(dialId) })
        }

        for (tag in tags) {
            // Observing with the activity as lifecycle owner ties each subscription to this
            // screen's lifecycle.
            LiveEventBus.get(tag, String::class.java).observe(this, changeObserver)
        }
    }
}
