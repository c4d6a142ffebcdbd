/*
 * Shows one QR card, lets the user supply its content by camera scan or by picking a gallery
 * image, and pushes that content to the connected watch. The card and its card type arrive in the
 * launching intent; initViews fills the title and description texts from them and draws any
 * content already stored in preferences for the same entity type. A scan result (request 111) or a
 * picked image (request 112) is decoded in onActivityResult, then handed to pushContent, which
 * queues a push task when the device is ready, and to saveEntity, which merges the entity into the
 * stored JSON list and redraws the image. Camera and storage access go through EasyPermissions,
 * whose annotated request codes rerun a picker once its permission is granted.
 */
package com.velraro.watch.ui.device.qrcard

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.helpers.DebugLog
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.QRCardEntity
import com.velraro.watch.ui.UiFlags
import app.ble.task.BleConnection as DeviceBleController
import app.ble.task.PushQrCodeTask
import app.ui.listeners.ControlClickListener
import app.ui.listeners.MiscClickListener
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import base.BaseActivity
import databinding.SyncQrCodeBinding
import caltaro.CaltaRoStartClickListener
import app.util.Strings as LogUtil
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AfterPermissionGranted
import json.JsonUtils
import views.ViewFinder
import java.io.IOException

/**
 * Implements both EasyPermissions callback interfaces so that a permanent denial can open the app
 * settings dialog; the grant and rationale callbacks do nothing.
 */
class SyncQRCodeActivity : BaseActivity<SyncQrCodeBinding>(), EasyPermissions.RationaleCallbacks,
    EasyPermissions.PermissionCallbacks {
    // 类型
    @JvmField
    var cardType: Int = -1
    /**
     * Null when the intent carries no KEY_ENTITY; then the title and description texts keep their
     * inflated values. Its content field is overwritten with each newly decoded value before it is
     * saved.
     */
    var qrCodeEntity: QRCardEntity? = null
    lateinit var deviceManager: DeviceBleController

    init {
        // Taken from the application instance during construction, before onCreate, so pushContent
        // can check the connection and post tasks on its pushHandler.
        deviceManager = App.Companion.instance.bleConnectHelper
    }

    /**
     * Inflates the layout without a parent and checks seven children in a fixed order, nested so
     * that the first missing one ends the search. For example, a layout without tv_des fails with
     * that name after btn_course, fl_back, iv_add_qr_code and title_view were found.
     */
    override fun createBinding(): SyncQrCodeBinding {
        val view = layoutInflater.inflate(R.layout.activity_sync_qr_code, null, false)
        // id of the view checked last, reported when it is missing
        var id = R.id.btn_course
        val btnCourse = ViewFinder.findChildView(R.id.btn_course, view) as Button?
        if (btnCourse != null) {
            id = R.id.fl_back
            val flBack = ViewFinder.findChildView(R.id.fl_back, view) as FrameLayout?
            if (flBack != null) {
                id = R.id.iv_add_qr_code
                val ivAddQrCode = ViewFinder.findChildView(R.id.iv_add_qr_code, view) as ImageView?
                if (ivAddQrCode != null) {
                    id = R.id.title_view
                    // title_view must exist but is not passed to the binding.
                    if (ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout? != null) {
                        id = R.id.tv_des
                        val tvDes = ViewFinder.findChildView(R.id.tv_des, view) as TextView?
                        if (tvDes != null) {
                            id = R.id.tv_des1
                            val tvDes1 = ViewFinder.findChildView(R.id.tv_des1, view) as TextView?
                            if (tvDes1 != null) {
                                id = R.id.tv_title
                                val tvTitle = ViewFinder.findChildView(R.id.tv_title, view) as TextView?
                                if (tvTitle != null) {
                                    // The root view is cast to LinearLayout, so the layout's top
                                    // element must be one.
                                    return SyncQrCodeBinding(
                                        view as LinearLayout, btnCourse, flBack, ivAddQrCode, tvDes, tvDes1, tvTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The entity and card type must be read from the intent first, since both the texts and the
     * stored-image lookup depend on them.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, this.resources.getColor(R.color.cl_bg))
        binding.flBack.setOnClickListener(
            CaltaRoStartClickListener(
                this, 2
            )
        )
        binding.ivAddQrCode.setOnClickListener(ControlClickListener(this, 4))
        binding.btnCourse.setOnClickListener(MiscClickListener(this, 2))
        // Falls back to -1, which matches neither branch of the when below, so the description
        // texts stay unchanged.
        cardType = intent.getIntExtra("KEY_TYPE", -1)
        qrCodeEntity = intent.getSerializableExtra("KEY_ENTITY") as QRCardEntity?
        DebugLog.f(
            "SyncQRCodeActivity-->initData mType=$cardType,mQrCodeEntity=$qrCodeEntity"
        )

        //若无二维码不处理
        qrCodeEntity?.let {

            // it.txt is passed to setText and to getString, so it is a string resource id rather
            // than literal text.
            binding.tvTitle.setText(it.txt)
            when (cardType) {
                DEFAULT_TYPE -> {
                    // For the default card type, entity types 6 to 11 each get their own fixed
                    // description; every other type gets the generic text with the card name
                    // filled in.
                    when (qrCodeEntity?.type) {
                        9 -> {
                            binding.tvDes.text = getString(R.string.str_func_get_qrcode_skype)
                        }

                        7 -> {
                            binding.tvDes.text = getString(R.string.str_func_get_qrcode_twitter)
                        }

                        8 -> {
                            binding.tvDes.text = getString(R.string.str_func_get_qrcode_instagram)
                        }

                        6 -> {
                            binding.tvDes.text = getString(R.string.str_func_get_qrcode_facebook)
                        }

                        11 -> {
                            binding.tvDes.text = getString(R.string.str_func_get_qrcode_whatsapp)
                        }

                        10 -> {
                            binding.tvDes.text = getString(R.string.str_func_get_qrcode_line)
                        }

                        else -> {
                            binding.tvDes.text = getString(
                                R.string.str_func_get_qrcode, getString(
                                    it.txt
                                )
                            )
                        }
                    }
                    binding.tvDes1.text = getString(R.string.str_func_sync_qrcode, getString(it.txt))
                }

                // Card type 1 uses the collection texts for both lines whatever the entity type
                // is.
                1 -> {
                    binding.tvDes.text =
                        getString(R.string.str_func_get_collection_qrcode, getString(it.txt))
                    binding.tvDes1.text =
                        getString(R.string.str_func_sync_collection_qrcode, getString(it.txt))
                }
            }
        }
        //二维码图片
        val qrCodeListJson = AppPreferences.qrCodePref ?: ""
        // Stored content is a JSON list of entities; every entry whose type equals the current
        // card's type and has content is drawn, so the last such entry with a built bitmap is the
        // one left on screen.
        if (!TextUtils.isEmpty(qrCodeListJson)) {
            val entityList = JsonUtils.fromJsonList(
                QRCardEntity::class.java, qrCodeListJson
            )
            for (entity in entityList) {
                if (qrCodeEntity?.type == entity.type) {
                    if (entity.content != null) {
                        val bitmap = createQrCodeBitmap(
                            entity.content!!
                        )
                        if (bitmap != null) {
                            binding.ivAddQrCode.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a 400 by 400 QR bitmap, black on white with margin 1, through ScanUtil.buildBitmap.
     * Returns null for an empty string or when the encoder throws WriterException, which is only
     * logged; callers then keep the current image.
     */
    fun createQrCodeBitmap(content: String): Bitmap? {
        var bitmap: Bitmap? = null
        val qrType = HmsScanBase.QRCODE_SCAN_TYPE

        //首先判断传入参数的有效性，只有所有参数都有效才能生成二维码
        if (content.length == 0) {
            DebugLog.f("createQrCodeBitmap-->content is empty, return null")
            return bitmap
        }

        try {
            //构建二维码配置信息类实例，其中设置的各个方法均可选，
            var options: HmsBuildBitmapOption? = null
            val creator = HmsBuildBitmapOption.Creator()
                .setBitmapMargin(1) //设置二维码边界留白大小
                .setBitmapColor(Color.BLACK) //设置二维码颜色
                .setBitmapBackgroundColor(Color.WHITE) //设置二维码背景色

            options = creator.create()

            // 构建二维码位图：1.二维码字符串  2.类型 3.生成二维码的宽  4.生成二维码的高 5. 配置信息
            bitmap = ScanUtil.buildBitmap(content, qrType, 400, 400, options)

        } catch (e: WriterException) {
            DebugLog.f("createQrCodeBitmap-->e=$e")
        }
        return bitmap
    }

    /**
     * Request code 124 ties this annotation to the request below, so once storage access is
     * granted EasyPermissions calls this method again and the picker opens.
     */
    @AfterPermissionGranted(124)
    private fun toSelectImage() {
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            val intent = Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
            )
            // 112 marks the result as a picked image to decode in onActivityResult.
            startActivityForResult(intent, 112)
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_write_external_storage), 124, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Request code 123 reruns this method after the camera permission is granted.
     */
    @AfterPermissionGranted(123)
    private fun toSelectScan() {
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.CAMERA
            )
        ) {
            val intent = Intent(
                this, ScanQrcodeActivity::class.java
            )
            // 111 marks the result as coming from the scanner, read from its scanResult extra.
            startActivityForResult(intent, 111)
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.rationale_camera_qrcode), 123, Manifest.permission.CAMERA
            )
        }
    }

    override fun onPermissionsGranted(
        requestCode: Int, perms: MutableList<String>
    ) {
        //无需处理
    }

    override fun onPermissionsDenied(
        requestCode: Int, perms: List<String>
    ) {
        // Only a permanent denial opens the settings dialog; an ordinary denial does nothing until
        // the user triggers the picker again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(
                this
            ).build().show()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
        //无需处理
    }

    override fun onRationaleDenied(requestCode: Int) {
        //无需处理
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored for both request codes, with no
        // toast.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        if (requestCode == 111) {
            val obj = data.getParcelableExtra<HmsScan?>("scanResult")
            if (obj != null) {
                val content = (obj as HmsScan).originalValue
                LogUtil.logMessage("select qrcode=", content)
                // An empty scan string is dropped without any toast.
                if (content != null && content.isNotEmpty()) {
                    // The push runs before the save, and the save still happens when pushContent
                    // refuses because the device is disconnected or the content is too long.
                    pushContent(content)
                    qrCodeEntity?.content = content
                    saveEntity(qrCodeEntity!!)
                    Toast.makeText(
                        this,
                        getString(R.string.push_complete),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.parse_qrcode_failed),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (requestCode == 112) {
            //从相册里读取二维码
            try {
                // Reads the whole picked image from its URI; an IOException here or in decoding is
                // only logged, so the user sees no toast.
                val bitmap: Bitmap? = MediaStore.Images.Media.getBitmap(
                    contentResolver, data.data
                )

                // Photo mode tells the analyzer that the bitmap is a still picture; only the first
                // decoded code is used.
                val hmsScans = ScanUtil.decodeWithBitmap(
                    this@SyncQRCodeActivity, bitmap,  // 构造解码分析器参数对象。
                    HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create()
                )
                if (hmsScans != null && hmsScans.size > 0 && hmsScans[0] != null) {
                    if (!TextUtils.isEmpty(hmsScans[0].originalValue)) {
                        val resultFromImage = hmsScans[0].originalValue
                        DebugLog.f("select image=$resultFromImage")
                        pushContent(resultFromImage)
                        qrCodeEntity?.content = resultFromImage
                        saveEntity(qrCodeEntity!!)
                        Toast.makeText(this, getString(R.string.push_complete), Toast.LENGTH_LONG)
                            .show()
                        // Returning here skips the failure toast below, which is reached when
                        // nothing was decoded or the first value is empty.
                        return
                    }
                }
                Toast.makeText(
                    this,
                    getString(R.string.parse_qrcode_failed),
                    Toast.LENGTH_LONG
                ).show()
            } catch (e1: IOException) {
                e1.printStackTrace()
                DebugLog.f("e=$e1")
            }
        }
    }

    /**
     * Sends content only when the BLE connection is up and UiFlags.deviceReady is set; otherwise
     * it shows a disconnection toast and queues nothing. The limit counts UTF-8 bytes, the default
     * of toByteArray, not characters: 200 Chinese characters encode to 600 bytes and are only
     * logged.
     */
    fun pushContent(content: String) {
        var canChange = true
        if (deviceManager.isConnected && UiFlags.deviceReady) {
            canChange = true
        } else {
            canChange = false
            Toast.makeText(
                this,
                getString(R.string.device_has_disconnected),
                Toast.LENGTH_SHORT
            ).show()
        }
        if (canChange) {
            val contentStr = content.toByteArray()
            if (contentStr.size <= 511) {
                // The task is posted to the connection's push handler, so the write happens later,
                // outside this call, using the current card's entity type.
                deviceManager.pushHandler.post(
                    PushQrCodeTask(
                        deviceManager, qrCodeEntity!!.type, content
                    )
                )
            } else {
                DebugLog.f("长度超过511字节，无法推送")
            }
        }
    }

    /**
     * Updates the content of every stored entry whose type matches, or appends the entity when
     * none does, then writes the whole list back as JSON and redraws the image. For example,
     * stored types [6, 9] plus a new type 7 entity give [6, 9, 7]; a new type 9 entity replaces
     * the content of the 9 entry in place.
     */
    fun saveEntity(entity: QRCardEntity) {
        val qrCodeListJson = AppPreferences.qrCodePref ?: ""
        val entityList = ArrayList<QRCardEntity>()
        if (TextUtils.isEmpty(qrCodeListJson)) {
            entityList.add(entity)
        } else {
            val listTemp = JsonUtils.fromJsonList(
                QRCardEntity::class.java, qrCodeListJson
            )
            var have = false
            for (et in listTemp) {
                if (et.type == entity.type) {
                    have = true
                    et.content = entity.content
                }
            }
            if (!have) listTemp.add(entity)
            entityList.addAll(listTemp)
        }
        val json = JsonUtils.toJson(entityList)
        AppPreferences.qrCodePref = json
        // The image is rebuilt from the saved content, so it shows what was stored even when no
        // push was sent.
        val bitmap = createQrCodeBitmap(
            entity.content!!
        )
        if (bitmap != null) {
            binding.ivAddQrCode.setImageBitmap(bitmap)
        }
    }

    @Override
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this activity so EasyPermissions can deliver the grant and denial callbacks
        // above.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    companion object {
        /**
         * Card type that selects the per-platform descriptions in initViews; the intent's KEY_TYPE
         * is compared against it.
         */
        const val DEFAULT_TYPE = 0

        /** Entry points for the picker dialog (dialog/QrCodeTypeDialog) to the private pickers. */
        @JvmStatic
        fun onSelectImageClicked(activity: SyncQRCodeActivity) = activity.toSelectImage()

        /**
         * Companion entry point that opens the camera scanner, asking for the camera permission
         * first when it is missing.
         */
        @JvmStatic
        fun onSelectScanClicked(activity: SyncQRCodeActivity) = activity.toSelectScan()
    }
}
