/*
 * Shows a stored QR code and lets the user replace it with one decoded from a gallery image.
 * initViews wires three click listeners, launches a fetch of the code config and observes
 * configLiveData with NucleicCodeBitmapUpdater. Picking an image needs WRITE_EXTERNAL_STORAGE,
 * requested through EasyPermissions with request code 124; @AfterPermissionGranted calls
 * toSelectImage again once that request is granted. The picked image (request 112) is decoded with
 * HMS Scan Kit, and its first value is pushed to the device over BLE when it is connected and
 * ready, written into codeConfig, saved and redrawn as a 400×400 bitmap.
 */
package com.velraro.watch.ui.device.nucleic

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.helpers.DebugLog
import app.ble.task.BleConnection
import app.ble.task.PushQrCodeTask
import app.device2.StatusBarUtils
import app.nfc.UpdatePassSubmitClickListener
import app.nucleic.NucleicAcidViewModel
import app.nucleic.NucleicCodeBitmapUpdater
import app.nucleic.NucleicCodeConfigFetcher
import app.ui.listeners.ActionClickListener
import base.BaseVmActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.db.config.NucleicCodeConfig
import com.velraro.watch.ui.UiFlags
import databinding.ActivityNucleicCodeBinding
import views.ViewFinder
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import ui.listeners.SwitchClickListener
import viewmodel.ViewModelProviderHelper
import java.io.IOException
import java.util.ArrayList

class NucleicAcidCodeActivity : BaseVmActivity<ActivityNucleicCodeBinding>(),
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Holds the current code; onActivityResult overwrites its content with the decoded value and
     * saves it.
     */
    var codeConfig: NucleicCodeConfig? = null
    /**
     * Read from the App instance when the activity is constructed; pushContent checks its
     * connected flag and posts tasks to its handler.
     */
    var deviceSender: BleConnection = App.instance.bleConnectHelper

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.nucleic_bg))
        binding.flBack.setOnClickListener(UpdatePassSubmitClickListener(this,1))
        binding.imageLayout.setOnClickListener(SwitchClickListener(this, 2))
        binding.clickMe.setOnClickListener(ActionClickListener(this,  3))
        val nucleicAcidViewModel = ViewModelProviderHelper.get(this, NucleicAcidViewModel::class.java)
        nucleicAcidViewModel.launch({ NucleicCodeConfigFetcher(nucleicAcidViewModel)() })
        ViewModelProviderHelper.get(this, NucleicAcidViewModel::class.java).configLiveData.observe(this, NucleicCodeBitmapUpdater(this))
    }

    /**
     * EasyPermissions calls this method again once every permission for request code 124 is
     * granted, which is why it takes no arguments; the companion's handleClick is its entry point
     * from the click listener.
     */
    @AfterPermissionGranted(124)
    private fun toSelectImage() {
        // With the permission, opens the image picker under request code 112, which
        // onActivityResult handles; without it, asks with a rationale under code 124.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val intentSelect = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intentSelect.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intentSelect, 112)
        } else {
            EasyPermissions.requestPermissions(this,
                getString(R.string.rationale_write_external_storage), 124,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Returns null for empty content or when ScanUtil.buildBitmap throws WriterException;
     * otherwise a 400 by 400 pixel QR code, black on white with margin 1. Example: an empty string
     * returns null without calling the scan kit.
     */
    fun createQrCodeBitmap(content: String): Bitmap? {
        val barcodeFormat = HmsScanBase.QRCODE_SCAN_TYPE
        if (content.isEmpty()) {
            DebugLog.f("createQrCodeBitmap-->content is empty, return null")
            return null
        }
        var bitmap: Bitmap? = null
        try {
            val options = HmsBuildBitmapOption.Creator()
                .setBitmapMargin(1)
                .setBitmapColor(Color.BLACK)
                .setBitmapBackgroundColor(Color.WHITE)
                .create()
            bitmap = ScanUtil.buildBitmap(content, barcodeFormat, 400, 400, options)
        } catch (e: WriterException) {
            DebugLog.f("createQrCodeBitmap-->e=$e")
        }
        return bitmap
    }

    /** True when the send was posted. */
    fun pushContent(content: String): Boolean {
        // Returns false in two cases: the connection is down or UiFlags.deviceReady is false,
        // which shows a toast, or the content is over 511 bytes, which is only logged.
        var canPush = false
        if (deviceSender.connected && UiFlags.deviceReady) {
            canPush = true
        } else {
            Toast.makeText(this, getString(R.string.device_has_disconnected), Toast.LENGTH_SHORT).show()
        }
        if (canPush) {
            // Measured in UTF-8 bytes, not characters: 511 bytes passes, 512 fails, and 200 CJK
            // characters at 3 bytes each make 600 bytes and fail.
            if (content.toByteArray().size > 511) {
                DebugLog.f("长度超过511字节，无法推送")
            } else {
                // Posted to the connection's handler, so the send runs on that handler's thread,
                // later than this method's return.
                deviceSender.handler.post(PushQrCodeTask(deviceSender, 12, content))
                return true
            }
        }
        return false
    }

    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {

    }

    override fun onRationaleAccepted(requestCode: Int) {

    }

    override fun onRationaleDenied(requestCode: Int) {

    }

    /**
     * Only a permanent denial opens the app settings dialog; an ordinary denial does nothing, so
     * the user can tap the image row again to be asked once more.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, missing data and other request codes are ignored.
        if (resultCode == RESULT_OK && null != data && requestCode == 112) {
            try {
                // getBitmap may throw IOException, which is caught below; in that case nothing is
                // pushed, saved or shown.
                val bmp = MediaStore.Images.Media.getBitmap(contentResolver, data.data)
                val analyzerOptions = HmsScanAnalyzerOptions.Creator()
                    .setPhotoMode(true)
                    .create()
                val scans = ScanUtil.decodeWithBitmap(this, bmp, analyzerOptions)
                // Only the first decoded result is used, and it must have a non-empty value;
                // otherwise the parse-failed toast is shown.
                if (scans != null && scans.isNotEmpty() && scans[0] != null
                    && !TextUtils.isEmpty(scans[0].originalValue)) {
                    val resultStr = scans[0].originalValue
                    DebugLog.f("select image=${resultStr}")
                    // The config is saved and the image redrawn even when pushContent skipped the
                    // send. The completion toast is shown only when the send was posted.
                    val pushed = pushContent(resultStr)
                    codeConfig?.let {
                        it.content = resultStr
                    }
                    codeConfig?.save()
                    // The image is redrawn from the config's content, which at this point holds
                    // resultStr.
                    createQrCodeBitmap(codeConfig!!.content)?.let {
                        binding.qrImage.setImageBitmap(it)
                    }
                    if (pushed) {
                        Toast.makeText(this, getString(R.string.push_complete), Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this, getString(R.string.parse_qrcode_failed), Toast.LENGTH_LONG).show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                DebugLog.f("e=$e")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    // Inflates the layout and binds the required child views; fails naming the first one missing.
    override fun createBinding(): ActivityNucleicCodeBinding {
        // missingId is set just before each lookup, so the exception names the first view not
        // found; for example, a layout without rl_image fails naming rl_image. title_view, tv1 and
        // tv_title are checked but not passed into the binding.
        val view = layoutInflater.inflate(R.layout.activity_nucleic_code, null, false)
        var missingId = R.id.fl_back
        val flBack: FrameLayout? = ViewFinder.findById(R.id.fl_back, view)
        if (flBack != null) {
            missingId = R.id.iv_qr
            val qrImage: ImageView? = ViewFinder.findById(R.id.iv_qr, view)
            if (qrImage != null) {
                missingId = R.id.rl_image
                val imageLayout: RelativeLayout? = ViewFinder.findById(R.id.rl_image, view)
                if (imageLayout != null) {
                    missingId = R.id.title_view
                    if (ViewFinder.findById<RelativeLayout>(R.id.title_view, view) != null) {
                        missingId = R.id.tv1
                        if (ViewFinder.findById<TextView>(R.id.tv1, view) != null) {
                            missingId = R.id.tv_click_me
                            val clickMe: AppCompatTextView? = ViewFinder.findById(R.id.tv_click_me, view)
                            if (clickMe != null) {
                                missingId = R.id.tv_title
                                if (ViewFinder.findById<TextView>(R.id.tv_title, view) != null) {
                                    return ActivityNucleicCodeBinding(view as RelativeLayout, flBack, qrImage, imageLayout, clickMe)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        const val ZERO = 0

        /** The image row's click (ui.listeners.SwitchClickListener 2): pick the code image. */
        @JvmStatic
        fun handleClick(activity: NucleicAcidCodeActivity) = activity.toSelectImage()
    }
}
