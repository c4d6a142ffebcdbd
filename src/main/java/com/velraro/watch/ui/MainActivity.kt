/*
 * Hosts the app's main screen: a four-page pager kept in step with a bottom navigation bar, plus
 * the background work started when the screen opens. initViews runs this work in order. It builds
 * the pages and dialogs, connects view-model LiveData to observers and sets locationManager. It
 * then starts the remote data syncs, the daily-capped interstitial ad, the foreground service and
 * the app-version upload. initData subscribes to LiveEventBus keys that reload the same view-model
 * data. Location works in two steps. requestLocationPermission asks for permission through
 * EasyPermissions, or reads the last fix and registers locationListener. While pushWeather is
 * true, the listener turns fixes into weather requests, and onDestroy unregisters it.
 */
package com.velraro.watch.ui

import android.Manifest
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.widget.RelativeLayout
import android.widget.Toast
import app.helpers.DebugLog
import androidx.fragment.app.Fragment
import com.anythink.interstitial.api.ATInterstitial
import app.viewmodel.NavItemSelectedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.service.ForcegroundService
import com.velraro.watch.view.MyViewPager
import app.viewmodel.AdConfigLambda
import app.viewmodel.AdConfigObserver
import app.viewmodel.BleConnectionCallback
import app.viewmodel.CheckBloodOxygenRemoteContinuation
import app.viewmodel.checkNeedGetBloodPressureDataFromRemote
import app.viewmodel.checkNeedGetEcgDataFromRemote
import app.viewmodel.CheckHeartRateRemoteContinuation
import app.viewmodel.CheckHrvRemoteContinuation
import app.viewmodel.CheckPressureRemoteContinuation
import app.viewmodel.CheckSleepRemoteContinuation
import app.viewmodel.checkNeedGetBodyTemperatureDataFromRemote
import app.viewmodel.DeviceConfigResultHandler
import app.viewmodel.FirmwareFindObserver
import app.viewmodel.FirmwareUpdateCoroutine
import app.viewmodel.GetClockListCoroutine
import app.viewmodel.InterstitialAdListener
import app.viewmodel.MainActivityDelegate
import app.viewmodel.MainPagerAdapter
import app.viewmodel.MainViewModel
import app.viewmodel.NotDisturbConfigCoroutine
import app.viewmodel.PageSelectedListener
import app.viewmodel.SaveAppVersionAction
import app.viewmodel.SaveFirmwareVersionAction
import app.viewmodel.StepDataSyncLambda
import app.viewmodel.UploadAppVersionContinuation
import app.viewmodel.WeatherPushConfigLoader
import app.viewmodel.WeatherPushConfigObserver
import app.viewmodel.WeatherRespObserver
import app.viewmodel.WearSportSyncLambda
import app.ui.clicks.DeviceFragment
import app.home.HomeFragment
import app.sport.SportFragment
import app.mine.MineFragment
import app.ble.task.AudioBtEnableTask
import app.ble.task.BleConnection
import app.ble.task.SetLanguageTask
import app.ble.AlertPlayer
import app.ads.AdLauncher
import app.ads.InterstitialListener
import app.device2.AppPreferences
import app.device2.NotificationHelper
import app.device2.StatusBarUtils
import app.device2.WatchUtils
import base.BaseVmActivity
import dialog.BottomTwoButtonDialog
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.PermissionRequest.Builder
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AfterPermissionGranted
import androidx.core.content.ContextCompat
import viewmodel.ViewModelProviderHelper
import com.velraro.watch.ui.UiFlags.FunctionObserver
import com.velraro.watch.ui.UiFlags.flagOne
import views.ViewFinder
import bindings.ActivityMainBinding
import startup.StartupRunnable
import java.text.SimpleDateFormat

/**
 * Extends BaseVmActivity, which supplies binding through createBinding and calls initViews and
 * initData. It is also the EasyPermissions callback target for the location request.
 */
class MainActivity : BaseVmActivity<ActivityMainBinding>(), EasyPermissions.PermissionCallbacks {
    /**
     * Stays null until a fix arrives while pushWeather is set. The listener treats null as "no
     * weather fetched yet" and only ever stores the first fix here.
     */
    var lastLocation: Location? = null
    /**
     * Gates every weather request in this class; this class only reads it. While it is false,
     * location fixes are ignored entirely.
     */
    var pushWeather = false
    /**
     * Built in initViews; the safe call in the ACTION_OPEN_AUDIO_BT_DIALOG observer skips showing
     * it if that event arrives before then.
     */
    var audioBtDialog: BottomTwoButtonDialog? = null
    /**
     * Assigned in initViews; requestLocationPermission and onDestroy read it, so they throw
     * UninitializedPropertyAccessException if they run before that assignment.
     */
    private lateinit var locationManager: LocationManager
    private lateinit var mProgressDialog: ProgressDialog

    /**
     * Delays StartupRunnable by one second so it runs after initViews has finished, including the
     * locationManager assignment.
     */
    private var handler = Handler()
    var pendingStartup = false

    /**
     * Page order matters: 0 home, 1 sport, 2 device, 3 mine. onNewIntent relies on index 2 being
     * the device page.
     */
    val fragments = ArrayList<Fragment>()
    /**
     * Fetched once from the App instance when the activity is constructed. The same object
     * receives the BLE callback and runs the audio and language tasks on its pushHandler.
     */
    val mainManager: BleConnection = App.instance.bleConnection()

    /**
     * Starts at 0, so the first back press always shows the toast, because the current time minus
     * 0 is far above 2000.
     */
    private var lastBackPressTime: Long = 0L

    /**
     * Acts only when a permission is permanently denied, offering the system settings screen under
     * request code 100. An ordinary denial does nothing, so location stays off until
     * requestLocationPermission runs again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).apply {
                setTitle(resources.getString(R.string.str_location_EasyPermissions))
                setPositiveButton(resources.getString(R.string.ok))
                setNegativeButton(resources.getString(R.string.cancel))
                setRequestCode(100)
            }.build().show()
        }
    }

    /**
     * Exit needs two presses within 2000 ms. Example: a press at t=10000 shows the toast and
     * stores 10000. A press at 11500 gives 1500 < 2000 and exits. A press at 12500 instead gives
     * 2500, so it shows the toast again and restarts the window.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed()
        } else {
            Toast.makeText(
                this, resources.getString(R.string.exit_tip), Toast.LENGTH_SHORT
            ).show()
            lastBackPressTime = System.currentTimeMillis()
        }
    }


    /**
     * The request code 1000 here matches the one given to Builder below, so a
     * grant comes back to this method.
     */
    @AfterPermissionGranted(1000)
    private fun requestLocationPermission() {
        DebugLog.f("requestLocationPermission")
        val perms =
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // A checkSelfPermission result of 0 is PERMISSION_GRANTED; either coarse or fine is enough
        // to go on reading location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0 || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == 0
        ) {
            // Only the network provider's cached fix is read; it may be null, in which case
            // weather waits for the listener's first fix.
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (lastLocation != null) {
                val latitude = lastLocation?.latitude
                val longitude = lastLocation?.longitude
                DebugLog.f("getLastKnownLocation lat=$latitude,lon=$longitude")

                // getWeather takes longitude first, then latitude, both as strings; the listener
                // uses the same order.
                if (pushWeather) {
                    viewModel.getWeather(
                        "${lastLocation!!.longitude}", "${lastLocation!!.latitude}"
                    )
                }
            }

            // Prefers the network provider and falls back to GPS only when no network provider
            // exists. With neither, no updates are registered and nothing reports it.
            if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,  // 使用网络定位
                    10000L,  // 每10秒更新一次
                    1f,  // 移动1米更新一次
                    locationListener
                )
            } else if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    10000L,  // 每10秒更新一次
                    1f,  // 移动1米更新一次
                    locationListener
                )
            }

        } else {
            // Shows the rationale and then the system prompt. The answer comes back through
            // onRequestPermissionsResult, which reruns this method on a grant or calls
            // onPermissionsDenied.
            Builder(this, 1000, *perms).apply {
                setRationale(R.string.str_location_EasyPermissions)
                setPositiveButtonText(R.string.ok)
                setNegativeButtonText(R.string.cancel)
            }.let {
                EasyPermissions.requestPermissions(it.build())
            }
        }
    }

    /**
     * While pushWeather is true, the first fix is stored and fetched at once. Later fixes fetch
     * only when more than 30 minutes have passed since AppPreferences.pushWeatherTime. Example:
     * that time is 12:00. A fix at 12:20 gives 1,200,000 ms, not above 1,800,000, so nothing
     * happens. A fix at 12:31 gives 1,860,000 ms and fetches. Later fixes never replace
     * lastLocation.
     */
    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            if (pushWeather) {
                if (lastLocation == null) {
                    lastLocation = location
                    viewModel.getWeather(
                        "${location.longitude}", "${location.latitude}"
                    )
                } else {
                    val preTime = AppPreferences.pushWeatherTime
                    val curTime = System.currentTimeMillis()
                    val restTime = curTime - preTime

                    DebugLog.f("MainActivity-->${location.longitude},${location.latitude},pushWeather=$pushWeather, restTime=$restTime")
                    if (restTime > 30 * 60 * 1000) {
                        viewModel.getWeather(
                            "${location.longitude}", "${location.latitude}"
                        )
                    }
                }
            }
        }

        // Empty overrides of the provider status callbacks; only position changes matter here.
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * Resolved through ViewModelProviderHelper on every access rather than held in a field.
     */
    val viewModel: MainViewModel
        get() = ViewModelProviderHelper.getViewModel(this, MainViewModel::class.java)

    /**
     * Every subscription is bound to this activity's lifecycle, so the observers stop delivering
     * once it is destroyed. Most payloads are only logged or ignored; the key alone picks the
     * reload.
     */
    override fun initData() {
        LiveEventBus.get(
            "ACTION_WEATHER_CONFIG_CHANGE", String::class.java
        ).observe(this) {
            DebugLog.f("observeEvent-->ACTION_WEATHER_CONFIG_CHANGE it=$it")
            viewModel.launch(WeatherPushConfigLoader(viewModel))
        }

        // A BLE-off event posts the disconnected notification, then broadcasts status 2 on
        // ble_connect_status for other listeners.
        LiveEventBus.get(
            "ACTION_BLE_FEATURE_OFF", String::class.java
        ).observe(this) {
            DebugLog.f("observeEvent-->ACTION_BLE_STATE_OFF it=$it")
            showNotification(
                this,
                this.getResources().getString(R.string.notification_desc_disconnected)
            )
            LiveEventBus.get<Int>("ble_connect_status").post(2)
        }

        LiveEventBus.get(
            "action_update_clock", String::class.java
        ).observe(this) {
            DebugLog.f("observeEvent-->ACTION_UPDATE_CLOCK it=$it")
            viewModel.launch(GetClockListCoroutine(viewModel))
        }

        // The Int payload is ignored; any post reloads the do-not-disturb config.
        LiveEventBus.get(
            "ACTION_NOT_DISTURB_DATA_UPDATE", Int::class.javaObjectType
        ).observe(this) {
            viewModel.launch(NotDisturbConfigCoroutine(viewModel))
        }

        LiveEventBus.get(
            "ACTION_OPEN_AUDIO_BT_DIALOG", Int::class.javaObjectType
        ).observe(this) {
            DebugLog.f("收到打开audioBT弹框消息")
            audioBtDialog?.show()
        }
    }

    fun onUpdateStarted() {}
    fun onUpdateEnded() {}
    fun onListChanged(canUpdate: ArrayList<*>?) {}

    /** A grant is handled by the @AfterPermissionGranted method that asked for it. */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Forwarding to EasyPermissions is what routes results to onPermissionsDenied and the
        // annotated request method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    /**
     * The order is significant: observers are attached before the view-model launches below, and
     * locationManager is set before StartupRunnable fires one second later.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(
            this, resources.getColor(R.color.cl_bg)
        )

        // Both buttons clear firstShowAudioBtDialog. Left only posts 0 on
        // ACTION_AUDIO_BT_PAIRED_UPDATE. Right queues the audio-BT enable task on the BLE handler,
        // then opens the system Bluetooth settings.
        audioBtDialog = object : BottomTwoButtonDialog(this) {
            override fun onLeftClick() {
                AppPreferences.firstShowAudioBtDialog = false
                LiveEventBus.get<Int>("ACTION_AUDIO_BT_PAIRED_UPDATE").post(0)
            }

            override fun onRightClick() {
                AppPreferences.firstShowAudioBtDialog = false

                // Posted to pushHandler, so the task runs on that handler's thread rather than
                // directly in this click.
                mainManager.pushHandler.post(AudioBtEnableTask(mainManager))
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                this@MainActivity.startActivity(intent)
            }
        }

        // Cleared first so a repeated initViews does not append a second set of four pages.
        fragments.run {
            clear()
            add(HomeFragment())
            add(SportFragment())
            add(DeviceFragment())
            add(MineFragment())
        }

        // A limit of 5 is above the four pages, so no page is ever destroyed when scrolled
        // off-screen.
        binding.viewPager.setOffscreenPageLimit(5)
        binding.viewPager.scanScroll = false
        binding.viewPager.setAdapter(MainPagerAdapter(this, supportFragmentManager))
        binding.viewPager.addOnPageChangeListener(PageSelectedListener(this))

        // A null tint list makes the navigation icons draw with their own drawable colors instead
        // of a tint.
        binding.bottomNavigation.itemIconTintList = null
        binding.bottomNavigation.setOnNavigationItemSelectedListener(
            NavItemSelectedListener(
                this
            )
        )

        // A modal, non-cancelable horizontal bar running from 0 to 100 for downloads; this class
        // configures it but never shows it.
        mProgressDialog = ProgressDialog(this)
        mProgressDialog.setCancelable(false)
        mProgressDialog.setCanceledOnTouchOutside(false)
        mProgressDialog.setProgressStyle(
            ProgressDialog.STYLE_HORIZONTAL
        )
        mProgressDialog.max = 100
        mProgressDialog.progress = 0
        mProgressDialog.setMessage(this.getString(R.string.downloading))

        mainManager.callback = BleConnectionCallback(this)

        // Each LiveData is wrapped in a FunctionObserver and bound to this activity, so results
        // arriving after destruction are not delivered.
        viewModel.deviceConfigLiveData.observe(
            this,
            FunctionObserver(
                DeviceConfigResultHandler(this)
            )
        )

        viewModel.uploadDoneLiveData.observe(
            this,
            FunctionObserver(
                WeatherPushConfigObserver(this)
            )
        )

        viewModel.weatherLiveData.observe(
            this,
            FunctionObserver(
                WeatherRespObserver(this, viewModel)
            )
        )

        viewModel.firmwareUpdateLiveData.observe(
            this,
            FunctionObserver(
                FirmwareFindObserver(this)
            )
        )

        viewModel.adConfigLiveData.observe(this,
            FunctionObserver(
                AdConfigObserver
            )
        )

        viewModel.uploadFirmwareResultLiveData.observe(
            this,
            FunctionObserver(
                SaveFirmwareVersionAction
            )
        )
        viewModel.uploadResultLiveData.observe(
            this,
            FunctionObserver(
                SaveAppVersionAction(this)
            )
        )

        // Must run before anything calls requestLocationPermission or onDestroy; see the
        // locationManager field.
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

        // The runnable gets this activity and the number 3 and runs 1000 ms later on the main
        // thread's handler.
        handler.postDelayed(StartupRunnable(this, 3), 1000)

        // Ten remote-check and sync jobs are launched one after another; this method does not wait
        // for any of them.
        viewModel.launch(StepDataSyncLambda(viewModel))
        viewModel.launch(CheckHeartRateRemoteContinuation(viewModel))
        viewModel.launch(CheckHrvRemoteContinuation(viewModel))
        viewModel.launch({ viewModel.CheckBloodOxygenRemoteContinuation() })
        viewModel.launch({ viewModel.checkNeedGetBloodPressureDataFromRemote() })
        viewModel.launch(CheckSleepRemoteContinuation(viewModel))
        viewModel.launch(WearSportSyncLambda(viewModel))
        viewModel.launch({ viewModel.checkNeedGetBodyTemperatureDataFromRemote() })
        viewModel.launch({ viewModel.checkNeedGetEcgDataFromRemote() })
        viewModel.launch(CheckPressureRemoteContinuation(viewModel))

        // Caps interstitial loads per day. The key ends with the local date as yyyy-MM-dd, so the
        // count starts from a fresh key each day. Example: a max of 3 with a count of 2 loads an
        // ad; a count of 3 skips it. This block only reads the count.
        AppPreferences.let {
            val MAX_NUM = it.interstitialAdMax
            val key =
                "KEY_INTERSTITIAL_AD_${
                    SimpleDateFormat(
                        "yyyy-MM-dd"
                    ).format(System.currentTimeMillis())
                }"
            val curNum = it.getInt(key)
            DebugLog.f("checkLoadInterstitialAd-->maxNum=$MAX_NUM,curNum=$curNum")
            if (curNum < MAX_NUM) {
                var listener = InterstitialAdListener()
                with(AdLauncher) {
                    // The ad object is stored on the shared AdLauncher, not locally. load() only
                    // fetches it; nothing in this method shows it.
                    interstitialAd = ATInterstitial(this@MainActivity, "YOUR_INTERSTITIAL_PLACEMENT_ID")
                    interstitialAd?.setAdListener(
                        InterstitialListener(
                            listener,
                            this@MainActivity
                        )
                    )
                    interstitialAd?.load()
                }
            }
        }

        // The ad config request is keyed by the device source stored in preferences.
        viewModel.launch(AdConfigLambda(viewModel, AppPreferences.deviceSource2))

        // From Android O, startForegroundService is required for this start, and the service must
        // then promote itself to the foreground within the platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(
                Intent(
                    applicationContext, ForcegroundService::class.java
                )
            )
        } else {
            startService(
                Intent(
                    applicationContext, ForcegroundService::class.java
                )
            )
        }

        // Runs only when a watch is already connected and flagOne is set. It sends the phone's
        // language code to the watch, then checks for firmware.
        if (mainManager.isConnected && flagOne) {
            DebugLog.f("setLanguage=========================================>")
            mainManager.pushHandler.post(
                SetLanguageTask(
                    mainManager, WatchUtils.getLanguageCode(this@MainActivity), 0
                )
            )

            checkFirmwareUpdate()
        }

        // The boot preference opens the delegate's screen on top of the main page.
        if (AppPreferences.boot) {
            MainActivityDelegate(this).show()
        }

        //判断APP是否有更新
        val packageInfo: PackageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        // A null stored version is treated as empty. The upload runs when nothing is stored or
        // when the stored version differs from the installed one. Example: stored 1.2.0 and
        // installed 1.3.0 upload; equal values skip it.
        val localVersion = packageInfo.versionName
        var lastAppVersion = AppPreferences.lastAppVersion
        if (null == lastAppVersion) lastAppVersion = ""
        DebugLog.f("lastAppVersion=$lastAppVersion")
        if (lastAppVersion.isEmpty()) {
            viewModel.launch({ viewModel.UploadAppVersionContinuation() })
        } else {
            if (lastAppVersion != localVersion) viewModel.launch(
                { viewModel.UploadAppVersionContinuation() }
            )
        }

        // The same two loads the event-bus handlers in initData repeat on demand; here they run
        // once at startup.
        viewModel.launch(NotDisturbConfigCoroutine(viewModel))
        viewModel.launch(GetClockListCoroutine(viewModel))
    }

    /**
     * Null preferences become empty strings, except the adapter number, which defaults to "0". The
     * source is passed through unchanged. The result arrives through firmwareUpdateLiveData, which
     * FirmwareFindObserver handles.
     */
    fun checkFirmwareUpdate() {
        var token = AppPreferences.token2
        if (null == token) {
            token = ""
        }
        var versionCode = AppPreferences.deviceVersion2
        if (null == versionCode) {
            versionCode = ""
        }
        var source = with(AppPreferences) { deviceSource2 }
        var productModel = AppPreferences.deviceProductModel2
        if (null == productModel) {
            productModel = ""
        }
        var deviceAdapterNumber = AppPreferences.deviceAdapterNumber2
        if (null == deviceAdapterNumber) {
            deviceAdapterNumber = "0"
        }
        DebugLog.f(
            "checkFirmwareUpdate-->token=$token,versionCode=$versionCode," + "source=" + "${source}" + ",productModel=$productModel,deviceAdapterNumber=$deviceAdapterNumber"
        )

        viewModel.launch(
            FirmwareUpdateCoroutine(
                viewModel,
                token = token,
                versionCode = versionCode,
                source = source,
                productModel = productModel,
                deviceAdapterNumber = deviceAdapterNumber
            )
        )
    }

    /**
     * Unregisters the location listener so fixes stop reaching a destroyed activity. It then stops
     * and releases any MediaPlayer held by AlertPlayer.current and leaves current null.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationManager.removeUpdates(locationListener)
        if (AlertPlayer.current == null) {
            AlertPlayer.current = AlertPlayer()
        }
        val player = AlertPlayer.current!!
        val mediaPlayer = player.player
        if (mediaPlayer != null) {
            mediaPlayer.stop()
            player.player?.release()
            player.player = null
        }
        if (AlertPlayer.current != null) {
            AlertPlayer.current = null
        }
    }

    /**
     * A type of "device" selects page 2 and the device tab. Any other value, including null or
     * empty, goes to home. Pager and navigation are both set so they stay in step, with no scroll
     * animation.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val type = intent?.getStringExtra("type")
        DebugLog.log("onNewIntent-->type=", type)
        if (!type.isNullOrEmpty()) {
            if (type == "device") {
                binding.viewPager.setCurrentItem(2, false)
                binding.bottomNavigation.selectedItemId = R.id.action_device
            } else {
                binding.viewPager.setCurrentItem(0, false)
                binding.bottomNavigation.selectedItemId = R.id.action_home
            }
        } else {
            binding.viewPager.setCurrentItem(0, false)
            binding.bottomNavigation.selectedItemId = R.id.action_home
        }
    }

    /**
     * Inflates without a parent and checks each required child in turn. missingId tracks which
     * lookup failed, so the exception names that view. Example: navigation found but pager missing
     * gives the viewPager resource name.
     */
    override fun createBinding(): ActivityMainBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        var missingId = R.id.bottom_navigation
        val bottomNavigation = ViewFinder.findChildViewById(R.id.bottom_navigation, view) as BottomNavigationView?
        if (bottomNavigation != null) {
            missingId = R.id.viewPager
            val viewPager = ViewFinder.findChildViewById(R.id.viewPager, view) as MyViewPager?
            if (viewPager != null) {
                return ActivityMainBinding(view as RelativeLayout, bottomNavigation, viewPager)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** Member form of [Companion.onLocationPermissionGranted], used by DeviceConfigResultHandler. */
    fun onLocationPermissionGranted() = requestLocationPermission()

    companion object {
        const val DEFAULT_FLAG = 0

        // Uses the fixed id 1, so each call replaces the previous notification rather than adding
        // another.
        @JvmStatic
        fun showNotification(context: MainActivity, content: String) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = NotificationHelper.createNotification(
                context,
                content
            )
            notificationManager.notify(1, notification)
        }

        // Static entry point to the private requestLocationPermission for callers holding only an
        // activity reference.
        @JvmStatic
        fun onLocationPermissionGranted(activity: MainActivity) {
            activity.requestLocationPermission()
        }
    }
}
