/*
 * Shows one sport type's total distance with a unit label, plus start and records buttons.
 * newInstance stores the type in arguments, and initViews reads it into sportType. observeLiveBus
 * then picks that type's sticky event key, and the totals TotalKiloHandler posts there fill the
 * distance text.
 */
package app.sport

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
import app.ui.listeners.ActivityClickListener2
import app.ui.listeners.SettingsClickListener
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class SportTypeFragment : BaseFragment(R.layout.fragment_sport_type), EasyPermissions.PermissionCallbacks {

    // SportFragment要显示的运动类型
    @JvmField var sportType: Int = 0
    val binding: FragmentSportTypeBinding by viewBinding(FragmentSportTypeBinding::bind)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // getInt returns 0 for a missing "type" key, which later matches no event key; missing
        // arguments throw instead.
        arguments?.let {
            sportType = it.getInt("type")
        } ?: throw IllegalStateException("Fragment ${this} does not have any arguments.")

        // 设置距离单位
        val metricEnglishUnit = AppPreferences.getMetricEnglishUnit2()
        // 0 selects the metric label and 1 the English one; any other value leaves the layout's
        // text unchanged.
        if (metricEnglishUnit == 0) {
            binding.tvDistanceUnit.text = getString(R.string.unit_distance)
        } else if (metricEnglishUnit == 1) {
            binding.tvDistanceUnit.text = getString(R.string.unit_distance_en)
        }
        // Start: both location permissions are checked first (ActivityClickListener2's default
        // branch), then StartSportActivity opens with this page's type.
        binding.ivStart.setOnClickListener(ActivityClickListener2(this, 10))
        // Records: the history of this page's type (SettingsClickListener's default branch).
        binding.tvJump.setOnClickListener(SettingsClickListener(this, 8))
    }

    override fun observeLiveBus() {
        // Needs sportType already read from arguments; 0 or any value outside 1 to 4 subscribes to
        // nothing, leaving the distance text as laid out.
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
            // observeSticky delivers the last posted total even if it was posted before this page
            // subscribed, for example when the response arrives before the page is created.
            LiveEventBus.get(it, Int::class.javaObjectType).observeSticky(this, Observer { o: Int ->
                binding.tvDistance.text = WatchUtils.formatDistance(o)
            })
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // As in SportFragment, only a permanent denial opens the settings dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,
                    perms
                )
        ) {
            // Some permissions are permanently denied: show the app settings dialog
            val builder = AppSettingsDialog.Builder(this)
            builder.setRationale(resources.getString(R.string.str_location_info))
            builder.setPositiveButton(resources.getString(R.string.ok))
            builder.setNegativeButton(resources.getString(R.string.cancel))
            builder.setRequestCode(100)
            builder.build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    companion object {
        /**
         * Puts type under the "type" key that initViews reads back.
         */
        fun newInstance(type: Int) = SportTypeFragment().apply {
            arguments = (Bundle().apply {
                putInt("type", type)
            })
        }
    }
}
