/*
 * Shows two lists of apps in two RecyclerViews, each row with a switch, and saves their state
 * through AppListViewModel. initViews attaches both adapters, observes the view model's top and
 * bottom list LiveData, launches one fetch per list and shows a loading dialog. When a call-log
 * (101) or SMS (102) permission is permanently denied, the matching top-list entry is switched off
 * and both lists are saved. The lists are saved again on every destroy, always taken from the
 * adapters' current data.
 */
package com.velraro.watch.ui.device.notify

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.applist.AppListAdapter
import app.applist.AppListClickListener
import app.applist.AppListViewModel
import app.applist.BottomAppListFetcher
import app.applist.BottomAppListObserver
import app.applist.TopAppListFetcher
import app.applist.TopAppListObserver
import app.device2.StatusBarUtils
import app.runnable.ItemClickCaptureListener
import base.BaseVmActivity
import bravazo.ActionClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.AppInfo
import databinding.ActivityAppListBinding
import dialog.WaitDialog
import views.ViewFinder
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import viewmodel.ViewModelProviderHelper

class AppListActivity : BaseVmActivity<ActivityAppListBinding>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Lateinit and assigned outside this class's own methods; onPermissionsDenied reads
     * mTopAppList, and reading a lateinit before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBottomAppList: List<AppInfo>
    lateinit var mTopAppList: List<AppInfo>
    lateinit var mTopAdapter: AppListAdapter
    lateinit var mBottomAdapter: AppListAdapter
    /**
     * Created and shown at the end of initViews, after both fetches are launched.
     */
    lateinit var loadingDialog: WaitDialog

    companion object {
        const val ZERO = 0
    }

    /**
     * Both adapters are created here, so onPermissionsDenied and onDestroy, which read mTopAdapter
     * and mBottomAdapter, depend on initViews having run first.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        mTopAdapter = AppListAdapter()
        binding.topRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.topRecyclerView.adapter = mTopAdapter
        // Registering common_switch as a child click id sends taps on a row's switch to the child
        // click listener; the top and bottom lists get different listeners.
        mTopAdapter.addChildClickViewIds(R.id.common_switch)
        mTopAdapter.setOnItemChildClickListener(AppListClickListener(this))
        mBottomAdapter = AppListAdapter()
        binding.bottomRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.bottomRecyclerView.adapter = mBottomAdapter
        mBottomAdapter.addChildClickViewIds(R.id.common_switch)
        mBottomAdapter.setOnItemChildClickListener(ItemClickCaptureListener(this, 2))
        binding.flBack.setOnClickListener(ActionClickListener(this, 2))

        // The observers are bound to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        viewModel.topAppList.observe(this, TopAppListObserver(this))
        viewModel.bottomAppList.observe(this, BottomAppListObserver(this))

        viewModel.launch({ TopAppListFetcher(viewModel).fetch() })
        viewModel.launch({ BottomAppListFetcher(viewModel).fetch() })

        loadingDialog = object : WaitDialog(this) {
            override fun getMessage(): String {
                return getString(R.string.app_list_loading)
            }
        }
        loadingDialog.show()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * Returns without saving when no permission in perms is permanently denied. Example: request
     * 102 permanently denied shows the settings dialog with rationale text and request code 102,
     * sets mTopAppList[1].isChecked to false, refreshes the top adapter, then saves both lists.
     * Any other request code only saves.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            return
        }
        when (requestCode) {
            101 -> {
                AppSettingsDialog.Builder(this@AppListActivity)
                    .setRequestCode(101)
                    .setRationale(getString(R.string.dialog_permission_call_log_message))
                    .setPositiveButton(getString(R.string.ok))
                    .setNegativeButton(getString(R.string.cancel))
                    .build().show()
                // Index 0 is the entry tied to the call-log request, so mTopAppList needs at least
                // one entry here; request 102 likewise needs at least two.
                mTopAppList[0].isChecked = false
                mTopAdapter.setList(mTopAppList)
                mTopAdapter.notifyDataSetChanged()
            }
            102 -> {
                AppSettingsDialog.Builder(this@AppListActivity)
                    .setRequestCode(102)
                    .setRationale(getString(R.string.dialog_permission_sms_message))
                    .setPositiveButton(getString(R.string.ok))
                    .setNegativeButton(getString(R.string.cancel))
                    .build().show()
                mTopAppList[1].isChecked = false
                mTopAdapter.setList(mTopAppList)
                mTopAdapter.notifyDataSetChanged()
            }
        }
        // Saves the adapters' data, so the switch states currently shown are what gets stored.
        viewModel.saveTopBottomAppList(mTopAdapter.data, mBottomAdapter.data)
    }

    override fun onDestroy() {
        // Runs on every destroy, including configuration changes, so switch changes not yet saved
        // are written here.
        viewModel.saveTopBottomAppList(mTopAdapter.data, mBottomAdapter.data)
        super.onDestroy()
    }

    /**
     * Looked up through the helper on every access rather than kept in a field.
     */
    val viewModel: AppListViewModel
        get() = ViewModelProviderHelper.get(this, AppListViewModel::class.java)

    /**
     * Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
     * onPermissionsDenied for this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    // Inflates the layout and binds the required child views; fails naming the first one missing.
    override fun createBinding(): ActivityAppListBinding {
        // missingId is set just before each lookup, so the exception names the first view not
        // found; for example, a layout without fl_back fails naming fl_back. category_tv and
        // title_view are checked but not passed into the binding.
        val view = layoutInflater.inflate(R.layout.activity_applist, null, false)
        var missingId = R.id.bottom_recycler_view
        val bottomRecyclerView: RecyclerView? = ViewFinder.findById(R.id.bottom_recycler_view, view)
        if (bottomRecyclerView != null) {
            missingId = R.id.category_tv
            if (ViewFinder.findById<TextView>(R.id.category_tv, view) != null) {
                missingId = R.id.fl_back
                val flBack: FrameLayout? = ViewFinder.findById(R.id.fl_back, view)
                if (flBack != null) {
                    missingId = R.id.title_view
                    if (ViewFinder.findById<RelativeLayout>(R.id.title_view, view) != null) {
                        missingId = R.id.top_recycler_view
                        val topRecyclerView: RecyclerView? = ViewFinder.findById(R.id.top_recycler_view, view)
                        if (topRecyclerView != null) {
                            return ActivityAppListBinding(view as LinearLayout, bottomRecyclerView, flBack, topRecyclerView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
