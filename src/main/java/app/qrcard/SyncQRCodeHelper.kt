/*
 * QR code type dialog opened from the sync activity, which it also keeps.
 */
package app.qrcard

import com.velraro.watch.ui.device.qrcard.SyncQRCodeActivity
import dialog.QrCodeTypeDialog

class SyncQRCodeHelper(activity: SyncQRCodeActivity) : QrCodeTypeDialog(activity) {

    private val activity2= activity
}
