/*
 * Shows scanned Bluetooth LE devices as list rows, one per BleDeviceInfo, each with the device
 * name, its address and a connect button. createBinding builds and checks each row's views, and
 * convert fills them for each item. A click on the connect button is handed to a
 * DeviceItemClickListener built from this adapter and the row's holder. The callback given at
 * construction is the OnDeviceClickListener that receives a chosen device.
 */
package com.velraro.watch.ui.device

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.helpers.DebugLog
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseBindingAdapter
import app.ble.BleDeviceInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import databinding.BlescanListItemBinding
import app.ui.clicks.DeviceItemClickListener

class BleDeviceAdapter(val callback: OnDeviceClickListener) :
    BaseBindingAdapter<BleDeviceInfo, ViewBinding>(null) {

    /**
     * Checks mac, name and tv_connect in that order; id tracks the current one, so the exception
     * names the first missing view.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.blescan_list_item, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var id = R.id.mac
        val mac = ViewBindings.findChildViewById<TextView>(view, R.id.mac)
        if (mac != null) {
            id = R.id.name
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            if (name != null) {
                id = R.id.tv_connect
                val tvConnect = ViewBindings.findChildViewById<TextView>(view, R.id.tv_connect)
                if (tvConnect != null) {
                    return BlescanListItemBinding(view as RelativeLayout, mac, name, tvConnect)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs for each bound row; the item's device name and address fill the two text views.
     */
    protected override fun convert(holder: VBViewHolder<ViewBinding>, item: BleDeviceInfo) {
        val vbv = holder as VBViewHolder<*>
        val device: BleDeviceInfo = item as BleDeviceInfo
        val binding:BlescanListItemBinding = vbv.binding as BlescanListItemBinding
        binding.name.text = device.device.name
        binding.mac.text = device.device.address
        DebugLog.f("BindDeviceActivity--> convert")
        // A fresh listener is set on every bind, so a reused row never keeps the listener of an
        // earlier item.
        binding.tvConnect.setOnClickListener(DeviceItemClickListener(this, vbv))
    }

    interface OnDeviceClickListener {
        fun onDeviceSelected(bleDevice: BleDeviceInfo)
    }
}
