/*
 * Forwards a tap on a device row to the adapter's callback, passing the BleDeviceInfo stored at
 * the row's position. The adapter and holder are captured once, at construction, and read again on
 * every click.
 */
package app.ui.clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ble.BleDeviceInfo;
import kotlin.jvm.internal.Intrinsics;

import com.velraro.watch.base.VBViewHolder;
import com.velraro.watch.ui.device.BleDeviceAdapter;

public final class DeviceItemClickListener implements View.OnClickListener {

    public final BleDeviceAdapter adapter;

    public final VBViewHolder holder;

    public DeviceItemClickListener(BleDeviceAdapter bleDeviceAdapter, VBViewHolder vbViewHolder) {
        this.adapter = bleDeviceAdapter;
        this.holder = vbViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int layoutPosition;
        BleDeviceAdapter bleDeviceAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(bleDeviceAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // The position is read at click time, not bind time, so a row that has moved since binding
        // still maps to the entry it now shows.
        layoutPosition = viewHolder.getLayoutPosition();
        BleDeviceInfo bleDeviceInfo = bleDeviceAdapter.getData().get(layoutPosition);
        bleDeviceAdapter.getCallback().onDeviceSelected(bleDeviceInfo);
    }
}
