package app.sport

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.FragmentSportTypeBinding
import com.velraro.watch.utils.viewbindingdelegate.viewBinding
import app.device2.AppPreferences
import app.device2.WatchUtils
import base.BaseFragment

class SportTypeFragment : BaseFragment(R.layout.fragment_sport_type), fg.c_2.a_2 {

    // SportFragment要显示的运动类型
    var sportType: Int = 0
    val binding: FragmentSportTypeBinding by viewBinding(FragmentSportTypeBinding::bind)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // newInstance always supplies arguments with "type"; a fragment created without arguments
        // fails here.
        y?.let {
            sportType = it.getInt("type")
        } ?: throw IllegalStateException("Fragment ${this} does not have any arguments.")

        // 设置距离单位
        val metricEnglishUnit = AppPreferences.getMetricEnglishUnit2()
        // Only 0 and 1 are handled; any other value leaves the layout's default unit text.
        if (metricEnglishUnit == 0) {
            binding.tvDistanceUnit.text = y(R.string.unit_distance)
        } else if (metricEnglishUnit == 1) {
            binding.tvDistanceUnit.text = y(R.string.unit_distance_en)
        }
        binding.ivStart.apply {
            setOnClickListener {
                var intent: Intent? = null
                // A sportType outside 1–4 leaves intent null, so the click does nothing.
                when (sportType) {
                    1 -> {
                        intent = Intent(b0(), ToRunningSportActivity::class.java)
                    }
                    2 -> {
                        intent = Intent(b0(), FastWalkSportActivity::class.java)
                    }
                    3 -> {
                        intent = Intent(b0(), AbstractSportActivity::class.java)
                    }
                    4 -> {
                        intent = Intent(b0(), ToRidingSportActivity::class.java)
                    }
                }
                intent?.let { b0().startActivity(it) }
            }
        }

        binding.tvJump.setOnClickListener {
            val activity = b0()
            // Settings open only when "#" plus the host activity's simple class name equals
            // FragmentName.SportFragment.name; any other host ignores the click.
            when ("#${activity.javaClass.simpleName}") {
                FragmentName.SportFragment.name -> {
                    activity.startActivity(Intent(activity, ModeSettingsActivity::class.java))
                }
                else -> {
                }
            }
        }
    }

    /**
     * sportType must already hold the argument value; while it is still 0 no key is observed.
     */
    override fun observeLiveBus() {
        when (sportType) {
            1 -> {
                // 跑步
                observeTotal("type_total_kilo_run")
            }
            2 -> {
                // 快走
                observeTotal("type_total_kilo_walk")
            }
            3 -> {
                // 爬楼
                observeTotal("type_total_kilo_climb")
            }
            4 -> {
                // 骑行
                observeTotal("type_total_kilo_ride")
            }
        }
    }

    private fun observeTotal(weatherKey: String) {
        weatherKey?.let {
            // Sticky observation delivers the last total posted by TotalKiloHandler, even if it
            // was posted before this page existed.
            LiveEventBus.get(it, Int::class.javaObjectType).observeSticky(this, Observer { o: Int ->
                binding.tvDistance.text = WatchUtils.formatDistance(o)
            })
        }
    }

    override fun c(requestCode: Int, perms: MutableList<String>) {
        if (gg.e_2.d(this)
                .g(
                    perms
                )
        ) {
            // Some permissions are permanently denied: show the app settings dialog
            val builder = fg.b_2.b_3(this)
            builder.d = v().getString(R.string.str_location_info)
            builder.e = v().getString(R.string.ok)
            builder.f = v().getString(R.string.cancel)
            builder.g = 100
            builder.a().d()
        }
    }

    override fun p(list: ArrayList<*>) {
    }

    companion object {
        /**
         * The type is stored under "type", the key initViews reads back.
         */
        fun newInstance(type: Int) = SportTypeFragment().apply {
            q0(Bundle().apply {
                putInt("type", type)
            })
        }
    }
}
