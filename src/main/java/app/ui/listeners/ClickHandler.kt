/*
 * Handles a click by acting on the activity it was built with, picked by an integer type fixed at
 * construction: closing the screen, opening another screen, toggling a blood pressure test,
 * starting NFC card reading or saving the height. Each branch casts the activity without a check,
 * so a mismatched pair throws ClassCastException on click; any type outside 0 to 9 expects a
 * StartSportActivity.
 */
package app.ui.listeners

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.device2.AppPreferences
import app.login.ui.UpdateUserViewModel
import viewmodel.ViewModelProviderHelper
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity
import com.velraro.watch.ui.device.contacts.edit.ContactListActivity
import com.velraro.watch.ui.device.firmwareupdate.FirmwareUpdateActivity
import com.velraro.watch.ui.device.nfc.CardEditActivity
import com.velraro.watch.ui.device.qrcard.ScanQrcodeActivity
import com.velraro.watch.ui.home.bloodpressure.BloodPressureActivity
import com.velraro.watch.ui.home.hrv.HRVActivity
import com.velraro.watch.ui.home.hrv.HRVDescActivity
import com.velraro.watch.ui.home.sleep.SleepActivity
import com.velraro.watch.ui.login.HeightSettingActivity
import com.velraro.watch.ui.mine.member.MemberCenterActivity
import com.velraro.watch.ui.mine.member.privileges.MemberPrivilegesActivity
import com.velraro.watch.ui.sport.map.SportAmapActivity
import com.velraro.watch.ui.sport.map.StartSportActivity
import dialog.CardDialog

class ClickHandler (private val mTag: AppCompatActivity, private val mType: Int) : View.OnClickListener {

	override fun onClick(view: View) {
		when (mType) {
			0 -> (mTag as AutoTestSettingActivity).run {
				showPressureIntervalPicker()
			}
			1 -> (mTag as ContactListActivity).run {
				finish()
			}
			2 -> (mTag as FirmwareUpdateActivity).run {
				finish()
			}
			3 -> (mTag as CardEditActivity).run {
				// With no NFC adapter on the device the click does nothing.
				val mAdapter = NfcAdapter.getDefaultAdapter(this) ?: return@run
				if (!mAdapter.isEnabled) {
					// NFC is off, so the user is sent to settings and no dialog appears.
					nfcUtils.openNfcSettings(this)
				} else {
					try {
						nfcUtils.enableForegroundDispatch(this)
					} catch (e: Exception) {
						e.printStackTrace()
					}
					if (!isFinishing) {
						// The dialog is built once and reused on later clicks, with mode set to 1
						// before each show.
						if (dialog == null) {
							dialog = CardDialog(this)
						}
						dialog?.mode = 1
						dialog?.show()
					}
				}
			}
			4 -> (mTag as ScanQrcodeActivity).run {
				finish()
			}
			5 -> (mTag as BloodPressureActivity).run {
				// Selected means a test is running: this click stores state 0, cancels the timer
				// and refreshes the day, week and month views, while the else branch stores 1 and
				// starts the timer.
				if (view.isSelected) {
					appSettings.setTestState(testChannel, 0)
					binding.testButton.text = getString(R.string.start_handle_test)
					testTimer.cancel()
					binding.statusText.text = getString(R.string.rest_time)
					binding.timerLayout.visibility = View.INVISIBLE
					dayFragment.refresh()
					weekFragment.refresh()
					monthFragment.refresh()
				} else {
					appSettings.setTestState(testChannel, 1)
					binding.testButton.text = getString(R.string.stop_handle_test)
					testTimer.start()
					binding.timerLayout.visibility = View.VISIBLE
				}
				// Flipped after either branch so the next click takes the other one.
				view.isSelected = !view.isSelected
			}
			6 -> (mTag as HRVActivity).run {
				startActivity(Intent(this, HRVDescActivity::class.java))
			}
			7 -> (mTag as SleepActivity).run {
				finish()
			}
			8 -> (mTag as HeightSettingActivity).run {
				// Sends the height at heightIndex as an integer string under the field "height".
				ViewModelProviderHelper.getViewModel(this, UpdateUserViewModel::class.java).updateUser(AppPreferences.token ?: "", "height", heightValues[heightIndex].toInt().toString())
			}
			9 -> (mTag as MemberCenterActivity).run {
				startActivity(Intent(this@run, MemberPrivilegesActivity::class.java))
			}
			else -> (mTag as StartSportActivity).run {
				val intent = Intent(this@run, SportAmapActivity::class.java)
				val bundle = Bundle()
				val pathRecord = pathRecordModel
				// The path samples go to the map screen under the key "list".
				bundle.putSerializable("list", pathRecord.samples)
				intent.putExtras(bundle)
				startActivity(intent)
			}
		}
	}
}
