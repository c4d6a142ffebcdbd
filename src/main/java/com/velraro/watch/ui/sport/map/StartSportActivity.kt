/*
 * Runs a live workout screen: after a three-step flip countdown, it takes location events from an
 * event bus, keeps a path record of accepted points, and shows distance, calories, pace and GPS
 * signal bars. Points closer than 10 m to the last accepted one are dropped, and accepted ones are
 * republished on a second bus channel. A main-thread handler formats the record's time, posts a
 * sport update event and, when the stored device config has sport2 set to 1, sends the mapped
 * sport type to the band on every fifth message. pathRecordModel is created only in initViews, so
 * the location observer and the timer handler both depend on initViews having run first. Location
 * permission results are routed to EasyPermissions, which calls back into this activity.
 */
package com.velraro.watch.ui.sport.map

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.helpers.DebugLog
import androidx.lifecycle.Observer

import app.ble.task.BleConnection
import app.ble.task.SportCommandTask
import app.ble.task.SportListenTask
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import app.device2.WatchUtils
import app.firmwareupdate.FirmwareUpdateClickListener
import app.helpers.ExifHelper
import app.json.ChangeObserver
import kotlin.jvm.internal.FunctionAdapter
import app.location.LocationBridge
import listener.SportStopListener as CircleButtonListener
import app.ui.listeners.ClickHandler
import app.ui.listeners.DateAndSportClickListener
import app.util.CommonUtils

import base.BaseVmActivity

import com.google.android.gms.location.LocationRequest
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.network.bean.DeviceConfigResp
import com.velraro.watch.view.CircleProgressButton

import event.LocationEvent
import event.SportEvent

import com.google.android.gms.location.LocationServices

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer

import stats.TemperatureRecord

import sport.map.helpers.CountdownEndListener
import sport.map.helpers.CountdownImageThreeListener
import sport.map.helpers.CountdownImageTwoListener
import sport.map.helpers.HeartRateListener
import sport.map.helpers.ReverseViewSwitchAnimListener
import sport.map.helpers.SportViewModel
import sport.map.helpers.UploadSportCallback
import sport.map.helpers.ViewSwitchAnimListener

import databinding.SportStartBinding

import viewmodel.ViewModelProviderHelper

import views.ViewFinder as ViewBindings

class StartSportActivity() : BaseVmActivity<SportStartBinding>(), EasyPermissions.PermissionCallbacks {
    // 把函数包装成LiveData的Observer
    class LiveDataObserver<T>(private val callback: Function1<T, Unit>) : Observer<T>,
        FunctionAdapter {
        /**
         * Exposes the wrapped function, so equality checks, here and in other FunctionAdapter
         * instances, compare the functions rather than the wrappers.
         */
        override fun getFunctionDelegate(): Function<*> = callback

        /**
         * Two wrappers around equal functions count as equal. hashCode follows the same function,
         * so the pair stays consistent when observers are kept in hashed or compared collections.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()

        override fun hashCode(): Int = callback.hashCode()

        /**
         * Each LiveData value is passed straight to the wrapped function; nothing is filtered or
         * cached.
         */
        override fun onChanged(a: T) {
            callback.invoke(a)
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0

        /*
        type 运动类型“1跑步、2步行、3爬山，4骑行”，转换为发送给表带的运动类型
        */
        @JvmStatic
        fun mapSportType(type: Int): Int {
            // Shifts the app's type down by one for walk, climb and ride: 2 gives 1, 3 gives 2, 4
            // gives 3. Running (1) and any unknown value fall through to 0, so the band gets the
            // same value for both.
            var sportType = DEFAULT_VALUE
            when (type) {
                2 -> sportType = 1
                3 -> sportType = 2
                4 -> sportType = 3
            }
            return sportType
        }
    }


    //运动相关信息
    @JvmField var sportType = DEFAULT_VALUE //运动类型
    @JvmField var elapsedTime: Long = 0//累计时间
    @JvmField var isRecording: Boolean = false  // 是否正在记录
    /**
     * Created only in initViews; the location observer and timerHandler read it, so either one
     * fails with an uninitialized-property error if it runs before initViews.
     */
    lateinit var pathRecordModel: TemperatureRecord //路线记录

    var timer: Timer? = null
    lateinit var progressDialog: ProgressDialog
    @JvmField var deviceConfig: DeviceConfigResp? = null   // 设备config
    /**
     * Counts timerHandler messages only while the band is connected and sport2 is supported. It
     * resets to 0 on reaching 5, so the command goes out on every fifth such message.
     */
    var sportCounter = 0   // 计数到5时发送一次

    lateinit var animationClose1: Animation
    lateinit var animationClose2: Animation
    lateinit var animationShow: Animation

    /**
     * Shared BLE connection taken from the application when the activity is constructed; its
     * pushHandler receives the listen and command tasks posted here.
     */
    @JvmField var sportService: BleConnection = App.instance.bleConnectHelper

    /**
     * Duration in ms of each countdown flip; three flips plus the 500 ms start delay make the
     * countdown about 3.5 s.
     */
    val updateIntervalMs = 1000L

    /**
     * Binds views by hand. Each lookup first stores its ID, so if a view is missing, return@run
     * leaves the block with that ID still set and the exception names the missing view. The four
     * ll_ layouts are only checked for presence and are not passed to the binding.
     */
    override fun createBinding(): SportStartBinding {
        val view = layoutInflater.inflate(R.layout.activity_start_sport, null, false)
        var id = R.id.btn_stop
        run {
            val btnStop = ViewBindings.findChildViewById(id, view) as CircleProgressButton? ?: return@run
            id = R.id.flCountTimer
            val flCountTimer = ViewBindings.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.gps1
            val gps1 = ViewBindings.findChildViewById(id, view) ?: return@run
            id = R.id.gps2
            val gps2 = ViewBindings.findChildViewById(id, view) ?: return@run
            id = R.id.gps3
            val gps3 = ViewBindings.findChildViewById(id, view) ?: return@run
            id = R.id.iv_map
            val ivMap = ViewBindings.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.iv_number
            val ivNumber = ViewBindings.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.iv_pause
            val ivPause = ViewBindings.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.iv_start
            val ivStart = ViewBindings.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.ll_bottom
            ViewBindings.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_distance
            ViewBindings.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_ext_info
            ViewBindings.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_ring_ext_info
            ViewBindings.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.tvBodyTemperature
            val tvBodyTemperature = ViewBindings.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvCalorie
            val tvCalorie = ViewBindings.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvDistance
            val tvDistance = ViewBindings.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_distance_unit
            val tvDistanceUnit = ViewBindings.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvDistribute
            val tvDistribute = ViewBindings.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvHeart
            val tvHeart = ViewBindings.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvTime
            val tvTime = ViewBindings.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById(id, view) as TextView? ?: return@run
            // Returns from createBinding itself, since run is inline; this line is reached only
            // when every lookup succeeded.
            return SportStartBinding(
                view as RelativeLayout, btnStop, flCountTimer, gps1, gps2, gps3, ivMap,
                ivNumber, ivPause, ivStart, tvBodyTemperature, tvCalorie, tvDistance,
                tvDistanceUnit, tvDistribute, tvHeart, tvTime, tvTitle
            )
        }
        // Reached only when a lookup returned null; id then holds the ID that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Not calling super keeps the default back handling from running, so the back key has no
     * effect on this screen.
     */
    override fun onBackPressed() {
        //禁止返回
    }


    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.black))
        // A missing extra gives DEFAULT_VALUE 0, which matches no title branch below, so the
        // layout's own title text stays.
        sportType = intent.getIntExtra("type", DEFAULT_VALUE)
        pathRecordModel = TemperatureRecord()
        // 获取设备的config
        val str = AppPreferences.instance.deviceProtocolVersion
        // Null or empty stored JSON leaves deviceConfig null, which later turns off both the band
        // listener and the periodic sport command.
        deviceConfig = if (str.isNullOrEmpty()) {
            null
        } else {
            ExifHelper.fromJson(DeviceConfigResp::class.java, str)
        }
        // Built here but not shown in this class; once shown, neither back nor touches outside can
        // dismiss it.
        progressDialog = ProgressDialog(this)
        progressDialog.setTitle(getString(R.string.sport_record_uploading))
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)


        //设置公里/英里
        when (AppPreferences.instance.metricEnglishUnit2) {
            // Unit setting 0 shows the metric label and 1 the English one; any other value keeps
            // the layout's text.
            0 -> binding.tvDistanceUnit.text = getString(R.string.unit_distance)
            1 -> binding.tvDistanceUnit.text = getString(R.string.unit_distance_en)
            else -> {}
        }
        // Titles cover types 1 to 4; any other value leaves the title unchanged.
        when (sportType) {
            1 -> {
                binding.tvTitle.text = resources.getString(R.string.sport_run)
            }

            2 -> {
                binding.tvTitle.text = resources.getString(R.string.sport_walk)
            }

            3 -> {
                binding.tvTitle.text = resources.getString(R.string.sport_climb)
            }

            4 -> {
                binding.tvTitle.text = resources.getString(R.string.sport_ride)
            }
        }
        // Each control gets a listener object holding this activity; the codes 7, 7 and 10 are
        // passed as they are to those listener classes.
        binding.btnStop.setListener(CircleButtonListener(this))
        binding.ivPause.setOnClickListener(
            DateAndSportClickListener(
                this,
                7
            )
        )
        binding.ivStart.setOnClickListener(
            FirmwareUpdateClickListener(this, 7)
        )

        binding.ivMap.setOnClickListener(ClickHandler(this, 10))
        // Both close animations load the same resource but are separate instances, so each can
        // carry its own listener: one switches the views forward, the other in reverse.
        animationClose1 = AnimationUtils.loadAnimation(this, R.anim.btn_close)
        animationShow = AnimationUtils.loadAnimation(this, R.anim.btn_show)
        animationClose2 = AnimationUtils.loadAnimation(this, R.anim.btn_close)
        animationClose1.setAnimationListener(ViewSwitchAnimListener(this))
        animationClose2.setAnimationListener(ReverseViewSwitchAnimListener(this))

        //监听ViewModel的结果
        val viewModel = ViewModelProviderHelper.getViewModel(this, SportViewModel::class.java)
        // Upload results reach UploadSportCallback only while this activity is at least started,
        // since the observation is bound to its lifecycle.
        viewModel.resultLiveData
            .observe(this, LiveDataObserver(UploadSportCallback(viewModel, this)))

        // 设备支持sport2时注册监听表带数据
        if (deviceConfig != null && deviceConfig!!.configs.sport2 == 1) {
            // Registers for band data only when sport2 is 1; the task is posted to the
            // connection's pushHandler, not run inline.
            val callback = HeartRateListener(this)
            sportService.pushHandler.post(SportListenTask(sportService, callback, 0))
        }
        // 使用类似3、2、1的图片来开始倒计时
        //显示倒计时，隐藏按钮组
        binding.flCountTimer.visibility = View.VISIBLE
        // Start, pause and stop stay hidden while the countdown is showing.
        binding.ivStart.visibility = View.GONE
        binding.ivPause.visibility = View.GONE
        binding.btnStop.visibility = View.GONE
        // 第一次翻转动画
        val animator1 =
            ObjectAnimator.ofFloat(
                binding.ivNumber,
                "rotationY",
                -90f,
                90f
            ).setDuration(updateIntervalMs)
        // Each flip turns ivNumber from -90 to 90 degrees about the Y axis, so the image starts
        // and ends edge-on; the listener on each flip is given this activity so it can act when
        // that flip ends.
        animator1.interpolator = DecelerateInterpolator()
        animator1.addListener(CountdownImageThreeListener(this))
        // 第二次翻转动画
        val animator2 =
            ObjectAnimator.ofFloat(binding.ivNumber, "rotationY", -90f, 90f)
                .setDuration(updateIntervalMs)
        animator2.interpolator = DecelerateInterpolator()
        animator2.addListener(CountdownImageTwoListener(this))

        // 第三次翻转动画
        val animator3 =
            ObjectAnimator.ofFloat(binding.ivNumber, "rotationY", -90f, 90f)
                .setDuration(updateIntervalMs)
        animator3.interpolator = DecelerateInterpolator()
        animator3.addListener(CountdownEndListener(this))

        // 组合三次连续动画
        val animatorSet = AnimatorSet()
        // Played one after another after a 500 ms delay: the flips run from 0.5 to 1.5 s, 1.5 to
        // 2.5 s and 2.5 to 3.5 s, with CountdownEndListener attached to the last one.
        animatorSet.playSequentially(animator1, animator2, animator3)
        animatorSet.startDelay = 500
        animatorSet.start()
    }

    override fun initData() {
        // Only one tag is listened to; the loop below binds the same observer to each tag's
        // channel for the lifetime of this activity.
        val tags = arrayOf("ACTION_LOCATION_CHANGE")
        val observer = ChangeObserver<LocationEvent> {
            DebugLog.f("StartSportActivity observeEvent-->ACTION_LOCATION_CHANGE it=$it")
            // -1 means no point has been accepted yet.
            val nearBeforeIndex = pathRecordModel.samples.size - 1
            var valid = false  // 记录数据是否有效
            if (nearBeforeIndex < 0) {
                //第一个定位数据点，只记录
                pathRecordModel.samples.add(it)
                // The first point has no predecessor, so the total distance and the added sample
                // both start at 0.
                pathRecordModel.total = 0f
                pathRecordModel.addSample(0f)
                DebugLog.f("B:第一个数据点：" + it.longitude + "    " + it.latitude)
                valid = true
            } else {
                val beforePoint =
                    pathRecordModel.samples[nearBeforeIndex] //上一个定位点

                //移动距离实时变化
                val d = FloatArray(1)
                Location.distanceBetween(
                    beforePoint.latitude,
                    beforePoint.longitude,
                    it.latitude,
                    it.longitude,
                    d
                )
                val movingDistance = d[0]
                DebugLog.f("B:distance=$movingDistance")
                // Jitter filter: a point less than 10 m from the last accepted one is neither
                // stored nor republished, but the display below still refreshes.
                if (movingDistance < 10) {
                    //移动小于10米就不记录
                    DebugLog.f("B：移动小于10米就不记录:" + it.longitude + "," + it.latitude)
                } else {
                    // 间隔秒数（整除）
                    val settime = ((it.createTime - beforePoint.createTime) / 1000L).toFloat()
                    // Uses whole seconds between fixes: 25 m over 4,900 ms gives 4 s and 6.25 m/s.
                    // Fixes less than 1 s apart give 0 s, and the speed falls back to 0 instead of
                    // dividing by zero.
                    var tempSpeed =
                        if (settime == 0f) 0f else movingDistance / settime
                    // Appended before the sum below, so the new leg is included in it.
                    pathRecordModel.samples.add(it)
                    // 累加相邻定位点之间的距离作为总距离
                    val samples = pathRecordModel.samples
                    var totalDistance = 0f
                    // The total is rebuilt from scratch on every accepted point by summing each
                    // consecutive pair, so the work grows with the number of stored points; three
                    // points A, B, C give AB plus BC.
                    if (samples != null && samples.size != 0) {
                        var index = 0
                        while (index < samples.size - 1) {
                            val from = samples[index]
                            index++
                            val to = samples[index]
                            val result = FloatArray(1)
                            Location.distanceBetween(
                                from.latitude,
                                from.longitude,
                                to.latitude,
                                to.longitude,
                                result
                            )
                            totalDistance += result[0]
                        }
                    }
                    pathRecordModel.total = totalDistance
                    pathRecordModel.addSample(tempSpeed)
                    DebugLog.f("B：记录:" + it.longitude + "," + it.latitude + "    movingDistance = " + movingDistance)
                    valid = true
                }
            }
            // Only stored points are republished, so listeners on the valid channel never see
            // points dropped as jitter.
            if (valid) {
                // 通过event发布有效的位置变更
                LiveEventBus.get<LocationEvent>("ACTION_VALID_LOCATION_CHANGE")
                    .post(it)
            }

            // Distance, calories, pace and GPS bars update only when a current user exists;
            // otherwise the views keep their old values.
            val customer = WatchUtils.getCurrentUser()
            if (customer != null) {
                binding.tvDistance.text =
                    WatchUtils.formatDistance(pathRecordModel.total.toInt())

                // A stored weight of 0 is replaced by 60 before the calorie calculation.
                var weight = customer.weight.toFloat()
                if (weight == 0f) weight = 60f
                binding.tvCalorie.text =
                    String.format(Locale.ENGLISH, "%.2f", CommonUtils.calculateCalories(weight, pathRecordModel.total))

                // Below 4 km/h, about 1.11 m/s, the pace shows ---. Otherwise the pace is 1000
                // divided by the speed, cut to whole seconds per 1000 m: 2.5 m/s gives 400, which
                // is passed to formatPace.
                val speed = pathRecordModel.current
                DebugLog.f("refreshData speed=$speed")
                //speed 的单位是 m/s,需要转换为km/h
                //非运动情况
                if (speed * 3600 / 1000 < 4) {
                    binding.tvDistribute.text = "---"
                } else {
                    val paceTime = if (pathRecordModel.current != 0f)
                        (1000 / pathRecordModel.current).toInt()
                    else 0
                    binding.tvDistribute.text = WatchUtils.formatPace(paceTime)
                }

                //根据最后一个定位点的精度点亮GPS信号格
                if (pathRecordModel.samples != null && pathRecordModel.samples.isNotEmpty()) {
                    val lastPoint =
                        pathRecordModel.samples[pathRecordModel.samples.size - 1]
                    val accuracy = lastPoint.accuracy
                    // Accuracy is the fix's error radius, so a smaller one lights more bars: under
                    // 100 all three, 150 gps1 and gps2, 200 or more gps1 only. An accuracy of 0
                    // leaves all three dim.
                    if (accuracy > 0) {
                        binding.gps1.setBackgroundColor(
                            resources.getColor(R.color.white)
                        )
                    } else {
                        binding.gps1.setBackgroundColor(
                            resources.getColor(R.color.color_7d868d)
                        )
                    }
                    if (accuracy > 0 && accuracy < 200) {
                        binding.gps2.setBackgroundColor(
                            resources.getColor(R.color.white)
                        )
                    } else {
                        binding.gps2.setBackgroundColor(
                            resources.getColor(R.color.color_7d868d)
                        )
                    }
                    if (accuracy > 0 && accuracy < 100) {
                        binding.gps3.setBackgroundColor(
                            resources.getColor(R.color.white)
                        )
                    } else {
                        binding.gps3.setBackgroundColor(
                            resources.getColor(R.color.color_7d868d)
                        )
                    }
                }
            }


        }
        for (tag in tags) {
            val observable: Observable<LocationEvent> = LiveEventBus.get(tag, LocationEvent::class.java)
            observable.observe(this, observer)
        }
    }

    // 开始定位更新
    fun startLocationUpdates() {
        // Does nothing unless both coarse and fine location are already granted; it does not ask
        // for them itself.
        if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // The client is kept on LocationBridge, and LocationBridge's callback receives the
            // updates on the main looper.
            val locationClient = LocationServices.getFusedLocationProviderClient(this as Context)
            LocationBridge.locationClient = locationClient

            // The builder values are replaced right after: setPriority(100) and setInterval(4000)
            // take effect, so updates are asked for about every 4 s rather than hourly, and
            // waitForAccurateLocation stays on.
            val locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(3600000L)
                .setWaitForAccurateLocation(true)
            locationRequest.setPriority(100)
            locationRequest.setInterval(4000)
            locationClient.requestLocationUpdates(
                locationRequest,
                LocationBridge.locationCallback,
                Looper.getMainLooper()
            )
        }
    }


    // 用于更新计时的Handler
    @SuppressLint("HandlerLeak")
    val timerHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so it can touch views directly. Only messages whose what equals
        // msgUpdateTimer are handled; that property is declared below, which works because it is
        // read only when a message arrives, after the activity is built.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == msgUpdateTimer) {

                val date: Date = pathRecordModel.lastUpdated

                // Formatting in GMT shows the date's millisecond value within one day: 3,725,000
                // ms displays 01:02:05, and 24 hours or more wraps back to 00.
                val outputFormat = SimpleDateFormat("HH:mm:ss")
                outputFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
                val outputText: CharSequence = outputFormat.format(date)
                binding.tvTime.text = outputText

                // Accuracy stays 0 until a point has been stored.
                var accuracy = 0f
                if (pathRecordModel.samples != null && pathRecordModel.samples.isNotEmpty()) {
                    accuracy = pathRecordModel.samples[pathRecordModel.samples.size - 1].accuracy
                }
                // The event carries the time text just written to tvTime, so subscribers get the
                // same string the screen shows.
                val sportEvent = SportEvent(
                    accuracy,
                    pathRecordModel.total,
                    binding.tvTime.text.toString()
                )
                LiveEventBus.get<SportEvent>("ACTION_UPDATE_SPORT_EVENT")
                    .post(sportEvent)
                // 已连接且设备支持时，每计数5次向表带发送一次运动类型
                if (sportService.isConnected && deviceConfig != null && deviceConfig!!.configs.sport2 == 1) {
                    sportCounter++
                    if (sportCounter == 5) {
                        sportCounter = 0
                        val type = mapSportType(sportType)
                        // The band gets the mapped type, so ride (4) is sent as 3; the last
                        // argument 2 is passed through unchanged.
                        sportService.pushHandler.post(SportCommandTask(sportService, type, 2))
                    }
                }
            }
        }
    }
    /**
     * The message code checked in handleMessage; any sender must use this value as what.
     */
    val msgUpdateTimer = 1

    /**
     * Nothing happens when permission is granted; location updates start only when
     * startLocationUpdates is called.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * A plain denial does nothing. The app-settings dialog appears only when some permission is
     * permanently denied, and it uses request code 100.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this@StartSportActivity, perms)) {
            // 部分权限被永久拒绝
            val builder = AppSettingsDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.str_location_EasyPermissions))
            builder.setPositiveButton(resources.getString(R.string.ok))
            builder.setNegativeButton(resources.getString(R.string.cancel))
            builder.setRequestCode(100)
            builder.build().show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results go to EasyPermissions, which then calls back into onPermissionsDenied and the
        // other PermissionCallbacks methods of this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
