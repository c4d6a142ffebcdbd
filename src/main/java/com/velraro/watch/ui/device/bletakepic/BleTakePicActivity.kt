/*
 * Runs a camera screen that a paired watch can trigger: each "ACTION_TAKE_PICTURE" event on
 * LiveEventBus calls takePhoto, which saves a JPEG through the imageCapture use case and asks the
 * media scanner to index it. Startup goes from initViews through the permission check, either
 * straight to startCamera or through the request answered in onRequestPermissionsResult.
 * startCamera gets or rebuilds the shared CameraRuntime under its lock, maps it through
 * ProviderMapper and hands the result to CameraBindTask on the main thread. onStart and onStop
 * post a TakePicEnableTask to the BLE connection's handler, and UiFlags.takePicPageOpen stays true
 * from initViews until onDestroy.
 */
package com.velraro.watch.ui.device.bletakepic

import androidx.viewbinding.ViewBinding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.camera.view.PreviewView
import app.helpers.DebugLog
import androidx.core.app.ActivityCompat
import base.BaseActivity
import app.ble.task.BleConnection
import app.ble.task.TakePicEnableTask
import androidx.concurrent.futures.CallbackToFutureAdapter
import camera.CameraBindTask
import cameracore.Logger
import camera.CameraRuntime
import androidx.camera.core.CameraXConfig
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.Config
import camerainternal.ShutdownResolver
import androidx.core.util.Preconditions
import app.ui.clicks.ActionClickListener
import app.ui.clicks.CommonClickListener
import app.ui.clicks.SettingsClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.ui.UiFlags
import androidx.core.content.ContextCompat
import databinding.ActivityBleTakePicBinding
import androidx.lifecycle.Observer
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import provider.ProviderMapper
import views.ViewFinder as SupportUtils
import util.executor.DirectExecutor
import androidx.viewbinding.ViewBinding as RootBinding
import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.litepal.R as LitepalR

class BleTakePicActivity : BaseActivity<ViewBinding>() {
    /**
     * takePhoto returns without capturing while this is null, so commands that arrive before it is
     * set are dropped.
     */
    var imageCapture: ImageCapture? = null

    lateinit var outputDirectory: File
    lateinit var cameraExecutor: ExecutorService
    /**
     * Taken once from the App instance when the activity is created; onStart and onStop read its
     * connected flag and post work to its pushHandler.
     */
    var bleConnectionManager: BleConnection = App.Companion.instance().bleConnectHelper()

    // Select back camera as a default
    @JvmField var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    override fun initData() {
        // The observer is bound to this activity's lifecycle, so take-picture events stop reaching
        // takePhoto once the screen is destroyed.
        val takePictureObserver = Observer<String> {
            DebugLog.log("BleTakePicture-->接收到拍照指令")
            takePhoto()
        }
        arrayOf("ACTION_TAKE_PICTURE").forEach {
            LiveEventBus.get(it, String::class.java).observe(this, takePictureObserver)
        }

    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Lets the window draw the system bar backgrounds itself, with a transparent status bar
        // and a translucent navigation bar.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 设置statusBar的背景色，我选择的是透明，你们可以根据自己的情况设置成其他色
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        this.window.statusBarColor = Color.TRANSPARENT
        // Stays true until onDestroy clears it.
        UiFlags.takePicPageOpen = true
        if (hasPermissions()) {  //权限已经有了
            startCamera()
        } else {
            // Request code 10 is the value onRequestPermissionsResult matches, so both places must
            // change together.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 10)//权限没有
        }

        outputDirectory = getOutputDirectory()

        cameraExecutor = Executors.newSingleThreadExecutor()
        (binding as ActivityBleTakePicBinding).toggleCameraButton.setOnClickListener(CommonClickListener(this, 1))
        (binding as ActivityBleTakePicBinding).ivTakePicture.setOnClickListener(ActionClickListener(this, 1))
        (binding as ActivityBleTakePicBinding).ivBack.setOnClickListener(SettingsClickListener(this, 1))
    }

    override fun createBinding(): RootBinding {
        val view = layoutInflater.inflate(R.layout.activity_ble_take_pic, null, false)
        // Tracks the view that is looked up, for the error message when it is missing
        var missingId = R.id.iv_back
        // Each lookup runs only if the previous view was found, and missingId is moved to the next
        // ID before it, so the exception names the first missing view; for example, if iv_back is
        // found but iv_take_picture is not, the message names iv_take_picture.
        val ivBack = SupportUtils.findChildViewById(R.id.iv_back, view) as ImageButton?
        if (ivBack != null) {
            missingId = R.id.iv_take_picture
            val ivTakePicture = SupportUtils.findChildViewById(R.id.iv_take_picture, view) as ImageButton?
            if (ivTakePicture != null) {
                missingId = R.id.toggle_camera_button
                val toggleCameraButton = SupportUtils.findChildViewById(R.id.toggle_camera_button, view) as ImageButton?
                if (toggleCameraButton != null) {
                    missingId = R.id.viewFinder
                    val viewFinder = SupportUtils.findChildViewById(R.id.viewFinder, view) as PreviewView?
                    if (viewFinder != null) {
                        return ActivityBleTakePicBinding(
                            view as RelativeLayout,
                            ivBack,
                            ivTakePicture,
                            toggleCameraButton,
                            viewFinder
                        )
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns the
        // stored ID into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun hasPermissions(): Boolean {
        // all gives true only when every listed permission is granted; one denied permission makes
        // the whole check false.
        return REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Both callers, initViews and onRequestPermissionsResult, run this only after hasPermissions
     * has returned true.
     */
    fun startCamera() {
        // Obtain the shared camera runtime, initializing it on first use
        val runtimeFuture = synchronized(CameraRuntime.instanceLock) {
            // Read under the lock before any change, so a config provider set by an earlier run is
            // reused instead of being fetched again.
            val hasConfigProvider = CameraRuntime.configProvider != null
            var future: ListenableFuture<CameraRuntime>? = CameraRuntime.getInstanceFuture()
            // A finished future is checked for failure here; one still pending is returned as it
            // is.
            if (future!!.isDone) {
                try {
                    // Because isDone is already true, get returns or throws at once, so an
                    // interrupt cannot happen and is rethrown as an unchecked error.
                    future.get()
                } catch (e: InterruptedException) {
                    throw RuntimeException(
                        "Unexpected thread interrupt. Should not be possible since future is already complete.",
                        e
                    )
                } catch (e: ExecutionException) {
                    // A failed instance is shut down and recreated below
                    val runtime = CameraRuntime.instance
                    // A failed runtime is removed from the shared slot and shut down through
                    // ShutdownResolver, so initialize below starts from an empty slot.
                    if (runtime != null) {
                        CameraRuntime.instance = null
                        CameraRuntime.shutdownFuture = CallbackToFutureAdapter.getFuture(ShutdownResolver(runtime, 1))
                    }
                    // Clearing the future sends control into the rebuild branch below.
                    future = null
                }
            }
            if (future == null) {
                // The provider is fetched from this context only on first setup; checkState then
                // rejects a configuration set in the meantime, which can only be replaced after
                // shutdown.
                if (!hasConfigProvider) {
                    val configProvider = CameraRuntime.getConfigProvider(this)
                        ?: throw IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.")
                    Preconditions.checkState(
                        CameraRuntime.configProvider == null,
                        "CameraX has already been configured. To use a different configuration, shutdown() must be called."
                    )
                    CameraRuntime.configProvider = configProvider
                    val runtimeConfig = configProvider.cameraXConfig
                    // The minimum logging level is optional in the config; when it is absent the
                    // Logger keeps its current level.
                    val minLogLevel: Int? = (runtimeConfig.getConfig() as Config)
                        .retrieveOption(CameraXConfig.OPTION_MIN_LOGGING_LEVEL, null)
                    if (minLogLevel != null) {
                        Logger.minLogLevel = minLogLevel
                    }
                }
                // initialize creates a new instance future, which is read back so the caller
                // always gets the one for the current runtime.
                CameraRuntime.initialize(this)
                future = CameraRuntime.getInstanceFuture()
            }
            future
        }

        // The direct executor runs the ProviderMapper step on whichever thread completes the
        // runtime future, with no hop to another executor; the listener below runs on the main
        // thread instead.
        val cameraProviderFuture = Futures.transform(runtimeFuture, ProviderMapper(), DirectExecutor.INSTANCE)

        // Bind the camera use cases once the provider is ready
        cameraProviderFuture.addListener(CameraBindTask(cameraProviderFuture, 3, this), ContextCompat.getMainExecutor(this))
    }

    /**
     * The result is reported only through the callbacks below; a clock reading of 1234 ms, for
     * instance, yields the file 1234.jpg.
     */
    fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Create timestamped output file to hold the image
        val photoFile = File(
            outputDirectory,
            System.currentTimeMillis().toString() + ".jpg")

        // Create output options object which contains the file
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // Failures are only logged; no retry is made and the user sees no message.
                override fun onError(exc: ImageCaptureException) {
                    Log.e("CameraX", "Photo capture failed: ${exc.message}", exc)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // The Uri is built from the local photoFile, not from output, so it points at
                    // the path chosen before capture.
                    val savedUri = Uri.fromFile(photoFile)
                    val msg = "Saved: $savedUri"
                    Toast.makeText(baseContext, msg, Toast.LENGTH_LONG).show()
                    Log.d("CameraX", msg)

                    // The media-scanner broadcast asks the system to index the new file so gallery
                    // apps can list it.
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    intent.data = savedUri
                    baseContext.sendBroadcast(intent)
                }
            }
        )
    }

    @JvmName("makeOutputDirectory")
    private fun getOutputDirectory(): File {
        // Uses the first external media directory, with a subfolder named by the app_name string
        // from LitePal's resources, created with mkdirs if needed.
        val mediaDir = this.externalMediaDirs.firstOrNull()?.let {
            File(it, resources.getString(LitepalR.string.app_name)).apply {
                mkdirs()
            }
        }
        // Falls back to internal filesDir when there is no external media directory or the
        // subfolder does not exist; an empty externalMediaDirs, for example, gives null here and
        // photos go to filesDir.
        return if (mediaDir != null && mediaDir.exists()) mediaDir else filesDir
    }

    override
    /**
     * Resets the page flag set in initViews and shuts down the executor created there.
     */
    fun onDestroy() {
        super.onDestroy()
        UiFlags.takePicPageOpen = false
        cameraExecutor.shutdown()
    }

    override
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made in initViews is handled; grantResults is ignored and
        // hasPermissions is asked again, so a partial grant still closes the screen.
        if (requestCode == 10) {
            if (hasPermissions()) {
                startCamera()
            } else {
                Toast.makeText(this,
                    "Permissions not granted by the user.",
                    Toast.LENGTH_SHORT).show()
                finish()  //权限没有的话需要关闭
            }
        }
    }


    /**
     * Each time the screen becomes visible a TakePicEnableTask with 1 as its second argument is
     * posted to the BLE handler; if the link is down or the device is not ready, only a toast is
     * shown.
     */
    override fun onStart() {
        super.onStart()
        if (bleConnectionManager.connected && UiFlags.deviceReady) {
            bleConnectionManager.pushHandler.post(
                TakePicEnableTask(
                    bleConnectionManager,
                    1,
                    0
                )
            )
        } else
            Toast.makeText(
                this,
                getString(R.string.device_has_disconnected),
                Toast.LENGTH_SHORT
            ).show()
    }

    /**
     * Counterpart of onStart: posts the same task with 0 as its second argument when the screen
     * leaves view, under the same connection check.
     */
    override fun onStop() {
        super.onStop()
        if (bleConnectionManager.connected && UiFlags.deviceReady) {
            bleConnectionManager.pushHandler.post(
                TakePicEnableTask(
                    bleConnectionManager,
                    0,
                    0
                )
            )
        } else
            Toast.makeText(
                this,
                getString(R.string.device_has_disconnected),
                Toast.LENGTH_SHORT
            ).show()
    }

    companion object {
        /**
         * Every listed permission must be granted. Denying any one closes the screen.
         * The storage permission is only listed on versions before Q.
         */
        val REQUIRED_PERMISSIONS = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else
            arrayOf(Manifest.permission.CAMERA)
    }
}
