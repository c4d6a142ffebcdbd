/*
 * Handles the on/off switch of one alarm row. It flips and saves the stored alarm first. If the
 * adapter's repository is connected and the device is ready, it sends the full alarm setting to
 * the device and shows a success toast; otherwise it shows a connect-first toast.
 */
package bravazo;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.db.config.BravaZoConfig;
import com.velraro.watch.ui.UiFlags;

import device.command.BravaZoData;

import kotlin.jvm.internal.Intrinsics;

public final class BravaZoSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final BravaZoConfig item;
	public final BravaZoAdapter owner;

	public BravaZoSwitchListener(BravaZoConfig bravaZoConfig, BravaZoAdapter bravaZoAdapter) {
		this.item = bravaZoConfig;
		this.owner = bravaZoAdapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		BravaZoConfig bravaZoConfig = this.item;
		BravaZoAdapter bravaZoAdapter = this.owner;
		Intrinsics.checkNotNullParameter(bravaZoConfig, "$item");
		Intrinsics.checkNotNullParameter(bravaZoAdapter, "this$0");
		// The saved flag is inverted rather than copied from checked. Saving happens before the
		// connection check, so the change persists even when nothing is sent.
		bravaZoConfig.setChecked(!bravaZoConfig.isChecked());
		bravaZoConfig.save();
		if (!bravaZoAdapter.repository.connected || !UiFlags.getDeviceReady()) {
			Toast.makeText(bravaZoAdapter.getContext(), bravaZoAdapter.getContext().getString(R.string.please_connect_device_first), 0).show();
			return;
		}
		// Time is stored in minutes: split into hour and minute for the device
		BravaZoData bravaZoData = new BravaZoData(bravaZoConfig.getClockId(), bravaZoConfig.isChecked() ? 1 : 0, bravaZoConfig.getTime() / 60, bravaZoConfig.getTime() % 60, bravaZoConfig.isCheckedOnlyOnce() ? 1 : 0, bravaZoConfig.isCheckedDay1() ? 1 : 0, bravaZoConfig.isCheckedDay2() ? 1 : 0, bravaZoConfig.isCheckedDay3() ? 1 : 0, bravaZoConfig.isCheckedDay4() ? 1 : 0, bravaZoConfig.isCheckedDay5() ? 1 : 0, bravaZoConfig.isCheckedDay6() ? 1 : 0, bravaZoConfig.isCheckedDay7() ? 1 : 0);
		// Each boolean goes out as 1 or 0, and a stored time of 450 minutes is sent as hour 7,
		// minute 30.
		bravaZoAdapter.repository.sendSetting(bravaZoData);
		Toast.makeText(bravaZoAdapter.getContext(), bravaZoAdapter.getContext().getString(R.string.set_success), 0).show();
	}
}
