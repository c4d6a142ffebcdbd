/*
 * Shows a home dashboard of watch readings: a step ring measured against the user's step target,
 * plus a two-column grid of metric tiles. Fresh readings come from the BLE connection's lastData
 * request and are pushed into HomeViewModel.deviceData. The LiveData observer set up in initViews
 * then renders them. Loads are triggered on resume, every 30 seconds by a self-reposting runnable,
 * and by event-bus messages for service discovery, device config and user updates. The config and
 * user events render an all-zero snapshot instead when the device is not both connected and ready.
 */
package app.home

import android.os.Bundle
import android.os.Handler
import android.view.View
import app.helpers.DebugLog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.ble.task.BleConnection as BleConnectHelper
import callback.BleCallback
import app.databinding.HomeBinding
import app.device2.AppPreferences
import app.device2.WatchUtils
import app.helpers.ExifHelper
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import app.runnable.HomeRefreshListener
import viewmodel.ViewModelProviderHelper
import base.BaseVmFragment
import clicks.ClickDispatcher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.HomeDataEntity
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.UiFlags
import device.command.LastData
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import sysario.picker.MenstrualCycleCalculator

class HomeFragment : BaseVmFragment<HomeViewModel?>(R.layout.fragment_home) {

    /**
     * Resolved through BindingFactory, so it is only usable once the fragment has a view.
     */
    val binding by viewBinding(BindingFactory())

    //刷新的间隔时间
    private val refreshIntervalMs: Long = 30 * 1000

    /**
     * Captured once when the fragment is constructed; loadData fetches the handler from
     * App.instance again on each call instead of using this field.
     */
    @JvmField val bleConnection: BleConnectHelper = App.instance.getDeviceActionHandler()
    private lateinit var adapter: HomeDataAdapter
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * refresh runs happen on that thread.
     */
    private val handler = Handler()


    class BindingFactory : ((Fragment) -> HomeBinding) {
        override fun invoke(fragment: Fragment): HomeBinding {
            // requireView throws if called before the view exists or after it is destroyed.
            val view = fragment.requireView()
            return HomeBinding.bind(view)
        }
    }

    /**
     * Reposts itself after every load, so loads repeat every 30 s until removed. initViews and
     * onResume start this loop and onPause cancels it.
     */
    private val refreshTaskCallable = object : Runnable {
        override fun run() {
            loadData()
            handler.postDelayed(this, refreshIntervalMs)
        }
    }


    override fun onPause() {
        super.onPause()
        // Stops the periodic refresh while the fragment is not visible; onResume restarts it.
        handler.removeCallbacks(refreshTaskCallable)
    }

    override fun onResume() {
        super.onResume()
        // Loads immediately, then removes any pending run before posting, so only one 30-second
        // cycle is queued from here.
        loadData()
        handler.removeCallbacks(refreshTaskCallable)
        handler.postDelayed(refreshTaskCallable, refreshIntervalMs)
    }


    override fun afterViewCreated() {
        LiveEventBus.get("ble_connect_status", Int::class.javaObjectType)
            .observeSticky(viewLifecycleOwner, Observer<Int> {
                // The update is skipped unless stored user info is non-empty and parses to a User.
                val user = AppPreferences.userInfo2?.takeIf { it.isNotEmpty() }
                    ?.let { ExifHelper.fromJson(User::class.java, it) }
                if (user == null) return@Observer
                DebugLog.f("HomeFragment-->observeLiveBus bindStatus=${user.status}, it=$it")
                // Status 0 and 2 both show the connect-failure title; any value other than 0 to 3
                // leaves the title unchanged.
                when (it) {
                    0 -> {
                        binding.tvTitle.text = getString(R.string.connect_fail)
                    }

                    1 -> {
                        binding.tvTitle.text = getString(R.string.health)
                    }

                    2 -> {
                        binding.tvTitle.text = getString(R.string.connect_fail)
                    }

                    3 -> {
                        binding.tvTitle.text = getString(R.string.connecting)
                    }
                }
            })

        // Not sticky, so only discoveries after subscription trigger a load.
        LiveEventBus.get("action_discovered_services", String::class.java)
            .observe(viewLifecycleOwner, Observer<String> {
                DebugLog.f("observeEvent-->ACTION_DISCOVERED_SERVICES it=$it")
                loadData()
            })

        LiveEventBus.get("ACTION_UPDATE_DEVICE_CONFIG", String::class.java)
            .observeSticky(viewLifecycleOwner, Observer<String> {
                val handle =
                    bleConnection.connected && UiFlags.deviceReady
                if (handle) {
                    loadData()
                } else {
                    // Blanks the dashboard with all-zero readings while the watch cannot answer.
                    renderEmpty()
                }
            })

        LiveEventBus.get("action_update_user", String::class.java)
            .observe(viewLifecycleOwner, Observer<String> {
                DebugLog.f("observeEvent-->ACTION_UPDATE_USER it=$it")
                val handle = bleConnection.connected && UiFlags.deviceReady
                if (handle) {
                    loadData()
                } else {
                    renderEmpty()
                }
            })
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.setOnRefreshListener(HomeRefreshListener(this))
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter = HomeDataAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(HomeItemClickListener(
            this, 0
        ))


        val viewModel = ViewModelProviderHelper.getViewModel(this, HomeViewModel::class.java)
        viewModel.deviceData.observe(viewLifecycleOwner) { data ->
            renderData(data)
        }

        binding.homeTopRl.setOnClickListener(ClickDispatcher(this, 3))

        renderEmpty()
        // Starts the refresh loop; the first periodic load happens 30 s later.
        handler.postDelayed(refreshTaskCallable, refreshIntervalMs)
    }


    private fun loadData() {
        val viewModel = ViewModelProviderHelper.getViewModel(this, HomeViewModel::class.java)
        // Runs inside the view model's launch; when the device is not both connected and ready
        // nothing is requested and the current display stays.
        viewModel.launch(block = {
            val connecting = App.instance.getDeviceActionHandler()
            val handle = connecting.connected && UiFlags.deviceReady
            if (handle) {
                val callback = object : BleCallback<LastData> {
                    override fun onResult(data: LastData) {
                        // Setting the LiveData value hands the snapshot to the observer registered
                        // in initViews, which calls renderData.
                        viewModel.deviceData.value = data
                    }
                }
                // the request runs on the connection's own handler thread
                connecting.handler.post { connecting.lastData(callback) }
            }
        })
    }


    private fun renderEmpty() {
        // An all-zero snapshot, so every enabled tile shows zero and the step ring shows zero
        // progress.
        renderData(LastData(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0))
    }

    fun renderData(data: LastData) {
        val step = data.step
        val bloodOxygen = data.bloodOxygen
        val bloodPressure = "${data.bloodHighPressure}/${data.bloodLowPressure}"
        val sleepTime = data.sleepTime
        val distance = data.distance
        val totalCalorie = data.totalCalorie
        val heartRate = data.heartRate
        val hrv = data.hrv
        val ecgIndex = data.ecg
        val bodyTemperature = data.bodyTemperature
        val pressure = data.pressure

        // Without a current user, nothing is updated, including the step text and the tiles.
        val user = WatchUtils.getCurrentUser() ?: return
        val targetStep = user.target_steps

        binding.step.text = "$step"
        // A target of 0 always takes this branch for non-negative steps, so the division below
        // never sees a zero target.
        if (step >= targetStep) {
            binding.restStep.text = getString(R.string.already_complete_target_step)
            binding.circleProgressView.progress = 100

        } else {
            binding.restStep.text =
                getString(R.string.rest_target_step) + " " + "${targetStep - step}" + " " + getString(
                    R.string.unit_step
                )
            // The ratio is truncated toward zero; for example, 4,000 steps against a 10,000 target
            // gives 40.
            binding.circleProgressView.progress = (step.toDouble() / targetStep * 100).toInt()
        }


        // Tiles are shown in the order they are added here. The first argument of each
        // HomeDataEntity is a type code for the adapter, and it does not set the position.
        val list = ArrayList<HomeDataEntity>()

        val config = WatchUtils.getDeviceConfig()
        // Without a device config, the list stays empty and the grid is cleared.
        if (config != null) {
            // 卡路里
            if (config.configs.calories == 1) {
                list.add(HomeDataEntity(0, totalCalorie.toString()))
            }

            //睡眠时间
            if (config.configs.sleep == 1) {
                list.add(HomeDataEntity(6, sleepTime.toString()))
            }

            //心率
            if (config.configs.heart_rate == 1 || config.configs.heart_rate2 == 1) {
                list.add(HomeDataEntity(5, heartRate.toString()))
            }

            //hrv
            if (config.configs.hrv == 1) {
                list.add(HomeDataEntity(10, hrv.toString()))
            }


            // 血氧
            if (config.configs.blood_oxygen == 1 || config.configs.blood_oxygen2 == 1) {
                list.add(HomeDataEntity(2, bloodOxygen.toString()))
            }
            //血压
            if (config.configs.blood_pressure == 1 || config.configs.blood_pressure2 == 1) {
                // Shown as high/low, for example "120/80", built at the top of this method.
                list.add(HomeDataEntity(4, bloodPressure.toString()))
            }
            //压力
            if (config.configs.pressure == 1) {
                list.add(HomeDataEntity(11, pressure.toString()))
            }
            //体温
            if (config.configs.body_temperature2 == 1) {
                // "0.0" always prints one decimal, and the fixed '.' separator keeps it a dot in
                // every locale; for example, 36.57 becomes "36.6".
                val df = DecimalFormat("0.0") // 一位小数
                val symbols = DecimalFormatSymbols().apply {
                    decimalSeparator = '.' // 使用点号作为小数点分隔符
                }
                df.decimalFormatSymbols = symbols
                list.add(HomeDataEntity(12, df.format(bodyTemperature)))
            }
            // 月经周期
            if (config.configs.female_menstrual_period == 1 && user.sex == 2) {
                val durationLat = MenstrualCycleCalculator.loadHealthData().durationLat
                list.add(HomeDataEntity(9, durationLat))
            }

            // 环境温度
            if (config.configs.ambient_temperature == 1) {
                val envTemperature = AppPreferences.handleEnvTemperaturePref

                val df = DecimalFormat("0.0") // 一位小数
                val symbols = DecimalFormatSymbols().apply {
                    decimalSeparator = '.' // 使用点号作为小数点分隔符
                }
                df.decimalFormatSymbols = symbols
                // The stored value is in tenths, so 253 is shown as "25.3".
                list.add(HomeDataEntity(8, df.format(envTemperature.toFloat() / 10)))
            }

            //体温
            if (config.configs.body_temperature == 1) {
                val df = DecimalFormat("0.0") // 一位小数
                val symbols = DecimalFormatSymbols().apply {
                    decimalSeparator = '.' // 使用点号作为小数点分隔符
                }
                df.decimalFormatSymbols = symbols
                list.add(HomeDataEntity(1, df.format(bodyTemperature)))
            }

            //ECG
            if (config.configs.ecg == 1 || config.configs.ecg2 == 1) {
                list.add(HomeDataEntity(3, ecgIndex.toString()))
            }

            // 距离
            if (config.configs.sport == 1) {
                list.add(HomeDataEntity(7, WatchUtils.formatDistance(distance)))
            }
        }

        // Replaces the adapter's whole list, so tiles that have been turned off in the config
        // disappear on the next render.
        adapter.setList(list)
    }
}
