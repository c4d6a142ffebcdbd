package app.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Toast
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.model.HomeDataEntity
import com.velraro.watch.ui.UiFlags
import com.velraro.watch.ui.home.bloodpressure.BloodPressureActivity
import com.velraro.watch.ui.home.calories.CaloriesActivity
import com.velraro.watch.ui.home.ecg.EcgActivity
import com.velraro.watch.ui.home.envtemperature.EnvTemperatureActivity
import com.velraro.watch.ui.home.heartrate.HeartRateActivity
import com.velraro.watch.ui.home.hrv.HRVActivity
import com.velraro.watch.ui.home.sysario.SysarioActivity
import com.velraro.watch.ui.home.oxygen.OxygenActivity
import com.velraro.watch.ui.home.pressure.PressureActivity
import com.velraro.watch.ui.home.sleep.SleepActivity
import com.velraro.watch.ui.home.dortanix.DeviceDortaNixActivity
import com.velraro.watch.ui.home.temperature.TemperatureActivity
import com.velraro.watch.ui.mine.feedback.FeedBackActivity
import engine.PictureImageEngine
import engine.PictureSelectorEngine
import i4.e_2
import java.lang.ref.SoftReference
import l4.c_2
import ui.feedback.ImageSelectCallback

/**
 * Shared click handler. Type 0 expects target to be a HomeFragment, and any other type expects a
 * FeedBackActivity. A wrong pairing throws ClassCastException at the cast.
 */
class HomeItemClickListener(target: Any, type: Int) : c_2 {
    val target: Any = target
    val type: Int
    override fun a(adapter: e_2<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val fragment: HomeFragment = target as HomeFragment
                androidx.databinding.a_2.f("position=$position")
                // The connection check comes before the item is read. No detail screen opens while
                // disconnected unless UiFlags.requireDeviceConnection is false.
                if (!fragment.getBleConnection().isConnected && UiFlags.requireDeviceConnection) {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.please_connect_device_first, Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // itemType uses the same numbering as HomeDataAdapter, and values outside 0 to 12
                // do nothing. Types 1 and 12 both open TemperatureActivity.
                val item: HomeDataEntity = adapter.i_3.get(position) as HomeDataEntity
                when (item.itemType) {
                    0 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            CaloriesActivity::class.java
                        )
                    )

                    1 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            TemperatureActivity::class.java
                        )
                    )

                    2 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            OxygenActivity::class.java
                        )
                    )

                    3 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            EcgActivity::class.java
                        )
                    )

                    4 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            BloodPressureActivity::class.java
                        )
                    )

                    5 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            HeartRateActivity::class.java
                        )
                    )

                    6 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            SleepActivity::class.java
                        )
                    )

                    7 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            DeviceDortaNixActivity::class.java
                        )
                    )

                    8 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            EnvTemperatureActivity::class.java
                        )
                    )

                    9 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            SysarioActivity::class.java
                        )
                    )

                    10 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            HRVActivity::class.java
                        )
                    )

                    11 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            PressureActivity::class.java
                        )
                    )
                    12 -> fragment.launchActivity(
                        Intent(
                            fragment.requireContext(),
                            TemperatureActivity::class.java
                        )
                    )
                }
            }

            else -> {
                // 选择
                val feedBackActivity = target as FeedBackActivity
                val list = feedBackActivity.selectedMediaList
                val callback = ImageSelectCallback(feedBackActivity)
                // The activity is held only through a SoftReference. If it is collected before the
                // launch, a NullPointerException is thrown below.
                val reference = SoftReference<Activity>(feedBackActivity)
                SoftReference<Any?>(null)
                val config = k9.a_2.c()
                config.d()
                config.n = 1
                config.E = config.E
                k9.a_2.m1 = PictureImageEngine.InstanceHolder.instance
                config.H0 = true
                config.J0 = true
                config.Z = true
                k9.a_2.n1 = PictureSelectorEngine()
                config.W0 = true
                val titleBarStyle = x9.e_2()
                titleBarStyle.y = w0.a_2.b(App.instance, R.color.ps_color_white)
                titleBarStyle.D = R.drawable.ic_orange_arrow_down
                titleBarStyle.t = R.drawable.ps_ic_black_back
                titleBarStyle.x = w0.a_2.b(App.instance, R.color.ps_color_black)
                titleBarStyle.J = w0.a_2.b(App.instance, R.color.ps_color_53575e)
                titleBarStyle.L = true
                val bottomBarStyle = x9.a_2()
                // parseColor throws IllegalArgumentException on a malformed color string.
                bottomBarStyle.n = Color.parseColor("#EEEEEE")
                bottomBarStyle.z = w0.a_2.b(App.instance, R.color.ps_color_53575e)
                bottomBarStyle.x = w0.a_2.b(App.instance, R.color.ps_color_9b)
                bottomBarStyle.z = w0.a_2.b(App.instance, R.color.ps_color_fa632d)
                bottomBarStyle.K = false
                bottomBarStyle.C = w0.a_2.b(App.instance, R.color.ps_color_53575e)
                bottomBarStyle.G = w0.a_2.b(App.instance, R.color.ps_color_53575e)
                val mainStyle = x9.d_2()
                mainStyle.n = w0.a_2.b(App.instance, R.color.ps_color_white)
                mainStyle.u = true
                mainStyle.K = w0.a_2.b(App.instance, R.color.ps_color_9b)
                mainStyle.O = w0.a_2.b(App.instance, R.color.ps_color_fa632d)
                mainStyle.E = R.drawable.ic_common_check_selector
                mainStyle.D = R.drawable.ic_common_check_selector
                mainStyle.M = App.instance.getString(R.string.ps_done_front_num)
                mainStyle.H = w0.a_2.b(App.instance, R.color.ps_color_white)
                val selectorStyle = x9.b_2()
                selectorStyle.a = titleBarStyle
                selectorStyle.c = bottomBarStyle
                selectorStyle.b = mainStyle
                k9.a_2.p1 = selectorStyle
                // A null selectedMediaList skips this whole step.
                if (list != null) {
                    if (config.B == 1 && config.u) {
                        t9.a_2.a()
                    } else {
                        // The list is copied first, so later changes to selectedMediaList do not
                        // reach t9.a_2.a. The add is done while holding the lock on the t9.a_2
                        // class.
                        val copy = ArrayList(list)
                        val selectedMedia = t9.a_2.a
                        synchronized(t9.a_2::class.java) {
                            t9.a_2.a.addAll(copy)
                        }
                    }
                }
                // B and C are set after the check above, so that check sees config.B as config.c()
                // returned it.
                config.B = 2
                config.C = 3
                // The picker only launches when e.e_2.b() returns false. Otherwise the click shows
                // nothing.
                if (!e.e_2.b()) {
                    val activity = reference.get() ?: throw NullPointerException("Activity cannot be null")
                    config.T0 = true
                    config.V0 = false
                    k9.a_2.q1 = callback
                    // m1 was assigned above, so this throws only if that instance is null. Since
                    // config.n is set to 1 here, the n != 3 test always holds.
                    if (k9.a_2.m1 == null && config.n != 3) {
                        throw NullPointerException("imageEngine is null,Please implement ImageEngine")
                    }
                    activity.startActivity(Intent(activity, PictureSelectorSupporterActivity::class.java))
                    // The enter animation is read from k9.a_2.p1, so p1 must be assigned before
                    // this call.
                    activity.overridePendingTransition(k9.a_2.p1.b().n, R.anim.ps_anim_fade_in)
                }
            }
        }
    }

    /**
     * type is declared without an initializer, so it is assigned here.
     */
    init {
        this.type = type
    }
}
