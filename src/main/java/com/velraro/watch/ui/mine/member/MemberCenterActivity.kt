/*
 * Runs the member center screen: it inflates and checks a ScrollView layout, wires the back and
 * privileges clicks, and shows grades in a three-column grid. The grid's adapter takes item clicks
 * through WelsaLioClickListener. Grades are loaded by starting getWelsaLio through the view
 * model's launch, and the vipGrades LiveData is observed with WelsaLioListObserver, which receives
 * this activity. selectedIndex starts at DEFAULT_ID and is publicly writable; the code here does
 * not change it.
 */
package com.velraro.watch.ui.mine.member

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseVmActivity
import com.velraro.app.hwearpro.R
import databinding.ActivityMemberCenterBinding
import app.device2.StatusBarUtils
import app.firmwareupdate.FirmwareUpdateClickListener
import app.ui.listeners.ClickHandler
import viewmodel.ViewModelProviderHelper
import views.ViewFinder as ViewBindings
import app.welsalio.MemberCenterViewModel
import app.welsalio.WelsaLioAdapter
import welsalio.WelsaLioClickListener
import app.welsalio.WelsaLioListObserver

class MemberCenterActivity : BaseVmActivity<ActivityMemberCenterBinding>() {

    lateinit var adapter: WelsaLioAdapter

    /**
     * Starts at 0 via DEFAULT_ID and is not changed anywhere in this class.
     */
    var selectedIndex = DEFAULT_ID

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.color_FDB000))
        binding.backIv.setOnClickListener(FirmwareUpdateClickListener(this, 6))
        binding.llPrivileges.setOnClickListener(ClickHandler(this, 9))

        // Vertical scrolling is turned off, so the grid does not scroll on its own inside the
        // ScrollView root and the whole page scrolls instead. With three columns, seven items lay
        // out as rows of 3, 3 and 1.
        binding.recyclerView.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The item click listener is attached to the adapter right after it is set on the
        // RecyclerView.
        adapter = WelsaLioAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(WelsaLioClickListener(this))

        val gradeViewModel = ViewModelProviderHelper.getViewModel(this, MemberCenterViewModel::class.java)
        // The load is started before the observer is registered. LiveData hands its latest value
        // to an observer when it becomes active, so early data still reaches WelsaLioListObserver.
        gradeViewModel.launch({ gradeViewModel.getWelsaLio() })
        val viewModel = ViewModelProviderHelper.getViewModel(this, MemberCenterViewModel::class.java)

        // The observer is tied to this activity's lifecycle and stops receiving updates once the
        // activity is destroyed.
        viewModel.vipGrades.observe(this, Observer(WelsaLioListObserver(this)))
    }

    /**
     * Sixteen views are checked in a fixed order and each must exist. Only backIv, llPrivileges
     * and recyclerView are passed to the binding, together with the root, which must be a
     * ScrollView for the cast to succeed.
     */
    override fun createBinding(): ActivityMemberCenterBinding {
        val view = layoutInflater.inflate(R.layout.activity_member_center, null, false)
        // Each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.back_iv
        val backIv = ViewBindings.findViewById(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            missingId = R.id.category_tv
            if (ViewBindings.findViewById(R.id.category_tv, view) as TextView? != null) {
                missingId = R.id.checkbox
                if (ViewBindings.findViewById(R.id.checkbox, view) as CheckBox? != null) {
                    missingId = R.id.icon
                    if (ViewBindings.findViewById(R.id.icon, view) as ImageView? != null) {
                        missingId = R.id.iv_vip
                        if (ViewBindings.findViewById(R.id.iv_vip, view) as ImageView? != null) {
                            missingId = R.id.ll_privileges
                            // Kept because it is passed to the binding and gets a click listener
                            // in initViews; most of the other found views are only checked for
                            // presence.
                            val llPrivileges = ViewBindings.findViewById(R.id.ll_privileges, view) as RelativeLayout?
                            if (llPrivileges != null) {
                                missingId = R.id.name
                                if (ViewBindings.findViewById(R.id.name, view) as TextView? != null) {
                                    missingId = R.id.recycler_view
                                    val recyclerView = ViewBindings.findViewById(R.id.recycler_view, view) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = R.id.rl_privileges_1
                                        if (ViewBindings.findViewById(R.id.rl_privileges_1, view) as RelativeLayout? != null) {
                                            missingId = R.id.rl_privileges_2
                                            if (ViewBindings.findViewById(R.id.rl_privileges_2, view) as RelativeLayout? != null) {
                                                missingId = R.id.rl_privileges_3
                                                if (ViewBindings.findViewById(R.id.rl_privileges_3, view) as RelativeLayout? != null) {
                                                    missingId = R.id.textView
                                                    if (ViewBindings.findViewById(R.id.textView, view) as TextView? != null) {
                                                        missingId = R.id.time
                                                        if (ViewBindings.findViewById(R.id.time, view) as TextView? != null) {
                                                            missingId = R.id.title_view
                                                            if (ViewBindings.findViewById(R.id.title_view, view) as RelativeLayout? != null) {
                                                                missingId = R.id.tv_open_vip
                                                                if (ViewBindings.findViewById(R.id.tv_open_vip, view) as TextView? != null) {
                                                                    missingId = R.id.tv_user_service
                                                                    if (ViewBindings.findViewById(R.id.tv_user_service, view) as TextView? != null) {
                                                                        return ActivityMemberCenterBinding(
                                                                            view as ScrollView, backIv,
                                                                            llPrivileges, recyclerView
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
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that returned null, for example R.id.icon if
        // back_iv, category_tv and checkbox were found. getResourceName turns it into a readable
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * DEFAULT_ID is private here and serves only as selectedIndex's starting value.
     */
    companion object {
        //默认位置
        private const val DEFAULT_ID = 0

    }
}
