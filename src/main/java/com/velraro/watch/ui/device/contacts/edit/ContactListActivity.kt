/*
 * Shows a list whose rows come from ContactListViewModel.contactList, rendered by a
 * ContactItemBinder adapter. It loads once through getContactList when the views are set up, and
 * binds the back and OK buttons to handlers built with this activity. createBinding checks that
 * the needed views exist in the layout before building the binding.
 */
package com.velraro.watch.ui.device.contacts.edit

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import base.BaseVmActivity
import base.launch
import app.ble.task.BleConnection
import app.contacts.ContactItemBinder
import app.contacts.ContactListObserver as ContactListCallback
import app.contacts.ContactListViewModel
import app.device2.StatusBarUtils
import layouts.ActivityContactListBinding
import app.ui.listeners.ClickHandler
import app.ui.listeners.MultiActivityClickListener
import viewmodel.ViewModelProviderHelper
import views.ViewFinder as ViewLookup

class ContactListActivity : BaseVmActivity<ActivityContactListBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var adapter: ContactItemBinder

    @JvmField var bleConnection: BleConnection = App.instance.bleConnection

    /**
     * The adapter is created and attached before the LiveData is observed, so results delivered to
     * ContactListCallback arrive after the list is ready.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        //列表
        adapter = ContactItemBinder()
        mBinding.recycleView.layoutManager = LinearLayoutManager(this)
        mBinding.recycleView.adapter = adapter

        mBinding.flBack.setOnClickListener(ClickHandler(this, 1))

        mBinding.tvOk.setOnClickListener(MultiActivityClickListener(this, 1))

        // The observer is tied to this activity's lifecycle, and each contactList value is passed
        // to ContactListCallback.
        ViewModelProviderHelper.get(this, ContactListViewModel::class.java).contactList
            .observe(this, Observer(ContactListCallback(this)))

        val viewModel = ViewModelProviderHelper.get(this, ContactListViewModel::class.java)
        // This runs once per initViews call, and nothing in this class starts a later reload.
        viewModel.launch({ viewModel.getContactList() })
    }

    /**
     * Views are checked in the order category_tv, fl_back, recycle_view, title_view, tv_ok. The id
     * variable follows each lookup, so the first missing view is the one named in the exception.
     * category_tv and title_view are only checked, and the root must be a LinearLayout.
     */
    override fun createBinding(): ActivityContactListBinding {
        val view = layoutInflater.inflate(R.layout.activity_contact_list, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.category_tv
        if (ViewLookup.findById<TextView>(R.id.category_tv, view) != null) {
            id = R.id.fl_back
            val flBack = ViewLookup.findById<FrameLayout>(R.id.fl_back, view)
            if (flBack != null) {
                id = R.id.recycle_view
                val recycleView = ViewLookup.findById<RecyclerView>(R.id.recycle_view, view)
                if (recycleView != null) {
                    id = R.id.title_view
                    if (ViewLookup.findById<RelativeLayout>(R.id.title_view, view) != null) {
                        id = R.id.tv_ok
                        val tvOk = ViewLookup.findById<TextView>(R.id.tv_ok, view)
                        if (tvOk != null) {
                            return ActivityContactListBinding(view as LinearLayout, flBack, recycleView, tvOk)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
