/*
 * Shows the contact settings list and keeps it reloaded from the SwitchListener view model, at
 * creation and again whenever a String is posted on the "action_update_contact" LiveEventBus
 * channel. The list adapter's draggable module is set for vertical drag and for swipe, with click,
 * long-click, drag and swipe handled by listener objects built with this activity. Opening
 * ContactListActivity is gated on READ_CONTACTS through EasyPermissions, and every permission step
 * uses request code 101. The system result is forwarded to EasyPermissions, which calls back into
 * this activity and re-runs jumpToContactListActivity once access is granted. createBinding checks
 * a fixed list of views before building the binding.
 */
package com.velraro.watch.ui.device.contacts

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.helpers.DebugLog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.ui.device.contacts.edit.ContactListActivity
import base.BaseVmActivity
import base.launch
import app.ble.task.BleConnection
import clicks.ClickDispatcher
import clicks.ContactListAdapter as ClickListener3
import clicks.ContactListUpdater as ContactUpdateCallback
import clicks.fetchContactList
import clicks.ItemLongClickListener
import clicks.ContactDragListener
import clicks.ContactSwipeListener
import clicks.JsonMapUtil
import clicks.ContactSettingViewModel as SwitchListener
import app.device2.StatusBarUtils
import androidx.lifecycle.Observer as EventObserver
import layouts.ActivityContactSettingBinding
import app.ui.listeners.SettingsClickListener
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AfterPermissionGranted
import viewmodel.ViewModelProviderHelper
import views.ViewFinder as ViewLookup

/**
 * Contact settings screen; it also receives permission results through
 * EasyPermissions.PermissionCallbacks.
 */
class ContactSettingActivity : BaseVmActivity<ActivityContactSettingBinding>(), EasyPermissions.PermissionCallbacks {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var adapter: ClickListener3

    @JvmField var bleConnection: BleConnection = App.instance.bleConnection

    /**
     * Each tag in tags gets the same observer, tied to this activity's lifecycle. The event
     * payload is only logged; any event triggers a fresh fetchContactList.
     */
    override fun initData() {
        val tags = arrayOf("action_update_contact")
        val observer = EventObserver<String> {
            DebugLog.f("observeEvent-->ACTION_UPDATE_CONTACT it=$it")
            val viewModel = ViewModelProviderHelper.get(this, SwitchListener::class.java)
            viewModel.launch({ viewModel.fetchContactList() })
        }
        for (tag in tags) {
            val observable: Observable<String> = LiveEventBus.get(tag, String::class.java)
            observable.observe(this, observer)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        //列表
        adapter = ClickListener3()
        mBinding.recycleView.layoutManager = LinearLayoutManager(this)
        // Inside apply, this is the draggable module, so the listeners need
        // this@ContactSettingActivity to receive the activity.
        adapter.draggableModule.apply {
            isDragEnabled = true
            isSwipeEnabled = true
            adapter.setOnItemClickListener(JsonMapUtil(this@ContactSettingActivity))
            adapter.setOnItemLongClickListener(ItemLongClickListener(this@ContactSettingActivity))
            // Drag is limited to up and down moves, so items are only reordered vertically within
            // the list.
            itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            setOnItemDragListener(ContactDragListener(this@ContactSettingActivity))
            setOnItemSwipeListener(ContactSwipeListener(this@ContactSettingActivity))
        }
        // The adapter is attached only after its drag and swipe setup is complete.
        mBinding.recycleView.adapter = adapter

        mBinding.flBack.setOnClickListener(SettingsClickListener(this, 1))

        mBinding.flAddContact.setOnClickListener(ClickDispatcher(this, 0))

        // The contacts LiveData is observed with this activity as lifecycle owner, and each new
        // value goes to ContactUpdateCallback.
        ViewModelProviderHelper.get(this, SwitchListener::class.java).contacts
            .observe(this, Observer(ContactUpdateCallback(this)))

        // This is the first load when the screen opens. Later reloads come only from the event
        // observer in initData.
        val viewModel = ViewModelProviderHelper.get(this, SwitchListener::class.java)
        viewModel.launch({ viewModel.fetchContactList() })
    }

    /**
     * Nothing is shown unless a permission was permanently denied. In that case the dialog offers
     * to open the app's settings, since a new runtime request would not show a prompt.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        DebugLog.f("ContactSettingActivity-->onPermissionsDenied")
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).apply {
                setRationale(this@ContactSettingActivity.getString(R.string.str_read_contacts_EasyPermissions))
                setPositiveButton(this@ContactSettingActivity.getString(R.string.ok))
                setNegativeButton(this@ContactSettingActivity.getString(R.string.cancel))
                // Must stay equal to the @AfterPermissionGranted value on jumpToContactListActivity and to
                // the code passed in its permission request.
                setRequestCode(101)
            }.build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        DebugLog.f("ContactSettingActivity-->onPermissionsGranted")
    }

    /**
     * EasyPermissions calls this method again after every permission requested with code 101 is
     * granted. That second call then passes the hasPermissions check and starts the activity.
     */
    @AfterPermissionGranted(value = 101)
    public fun jumpToContactListActivity() {
        DebugLog.f("jumpToContactListActivity")
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.READ_CONTACTS)) {
            startActivity(Intent(this, ContactListActivity::class.java))
        } else {
            // When access is missing, the request uses the shared code 101 and shows the
            // read-contacts rationale when needed. Its result arrives through
            // onRequestPermissionsResult.
            val request = PermissionRequest.Builder(
                this,
                101,
                android.Manifest.permission.READ_CONTACTS
            ).apply {
                setRationale(R.string.str_read_contacts_EasyPermissions)
            }.build()
            EasyPermissions.requestPermissions(request)
        }
    }

    @Override
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied, and the annotated method on success.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The layout is inflated with no parent, and each required view is checked in a fixed order.
     * For example, if fl_back is absent, id was set to fl_back just before the failed lookup, so
     * the exception names fl_back. category_tv, cv_contact and title_view are only checked, not
     * passed to the binding. The root view must be a LinearLayout.
     */
    override fun createBinding(): ActivityContactSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_contact_setting, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.category_tv
        if (ViewLookup.findById<TextView>(R.id.category_tv, view) != null) {
            id = R.id.cv_contact
            if (ViewLookup.findById<CardView>(R.id.cv_contact, view) != null) {
                id = R.id.fl_add_contact
                val flAddContact = ViewLookup.findById<FrameLayout>(R.id.fl_add_contact, view)
                if (flAddContact != null) {
                    id = R.id.fl_back
                    val flBack = ViewLookup.findById<FrameLayout>(R.id.fl_back, view)
                    if (flBack != null) {
                        id = R.id.recycle_view
                        val recycleView = ViewLookup.findById<RecyclerView>(R.id.recycle_view, view)
                        if (recycleView != null) {
                            id = R.id.title_view
                            if (ViewLookup.findById<RelativeLayout>(R.id.title_view, view) != null) {
                                return ActivityContactSettingBinding(view as LinearLayout, flAddContact, flBack, recycleView)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
