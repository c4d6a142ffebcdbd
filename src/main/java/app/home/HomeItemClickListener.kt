/*
 * Handles taps for two hosts, chosen by type. With 0, target is cast to HomeFragment, and the
 * tapped card's itemType picks which detail activity to start; nothing opens if
 * UiFlags.requireDeviceConnection is set and no device is connected. With any other type, target
 * is cast to FeedBackActivity, and a picture selector is configured and started so up to three
 * images can be picked. The selector is seeded with the activity's current images and reports back
 * through ImageSelectCallback. The cast happens on each click, so a target of the wrong class
 * throws ClassCastException then, not at construction.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DoubleUtils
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
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.ref.SoftReference
import com.chad.library.adapter.base.listener.OnItemClickListener
import ui.feedback.ImageSelectCallback

class HomeItemClickListener(target: Any, type: Int) : OnItemClickListener {
    /**
     * Kept as Any so that one listener class serves both hosts; type decides which cast
     * onItemClick applies.
     */
    val target: Any = target
    /**
     * Assigned in the init block below. 0 selects the home card list, and every other value
     * selects the feedback image picker.
     */
    val type: Int
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val fragment: HomeFragment = target as HomeFragment
                app.helpers.DebugLog.f("position=$position")
                // Both conditions must hold to block the tap, so with requireDeviceConnection off,
                // cards open even while disconnected. requireContext throws if the fragment is not
                // attached.
                if (!fragment.bleConnection.isConnected && UiFlags.requireDeviceConnection) {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.please_connect_device_first, Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // position indexes adapter.data directly, and the element must be a HomeDataEntity
                // or the cast throws.
                val item: HomeDataEntity = adapter.data.get(position) as HomeDataEntity
                // The itemType numbers match HomeDataAdapter's cards. Types 1 and 12 both open
                // TemperatureActivity, and any other value does nothing.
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
                // Images already chosen in the activity. If this is null, nothing is preselected.
                val list = feedBackActivity.images
                val callback = ImageSelectCallback(feedBackActivity)
                // The activity is held only through a soft reference. If it has been cleared by
                // launch time, the check before startActivity throws instead of starting the
                // selector.
                val reference = SoftReference<Activity>(feedBackActivity)
                SoftReference<Any?>(null)
                val config = SelectorConfig()
                SelectorProviders.getInstance().addSelectorConfigQueue(config)
                config.chooseMode = 1
                config.maxVideoSelectNum = config.maxVideoSelectNum
                // The image engine is set here, which the null check made just before launch
                // depends on.
                config.imageEngine = PictureImageEngine.InstanceHolder.instance
                config.isPageStrategy = true
                config.isMaxSelectEnabledMask = true
                config.isEnablePreviewImage = true
                // Compression needs both this engine and isCompressEngine switched on below.
                config.compressFileEngine = PictureSelectorEngine()
                config.isCompressEngine = true
                // The title bar, bottom bar and main list styles are built separately, then
                // gathered into one PictureSelectorStyle and attached to config as selectorStyle.
                // Colors are read through App.instance rather than through the activity.
                val titleBarStyle = TitleBarStyle()
                titleBarStyle.titleBackgroundColor = ContextCompat.getColor(App.instance, R.color.ps_color_white)
                titleBarStyle.titleDrawableRightResource = R.drawable.ic_orange_arrow_down
                titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
                titleBarStyle.titleTextColor = ContextCompat.getColor(App.instance, R.color.ps_color_black)
                titleBarStyle.titleCancelTextColor = ContextCompat.getColor(App.instance, R.color.ps_color_53575e)
                titleBarStyle.isDisplayTitleBarLine = true
                val bottomBarStyle = BottomNavBarStyle()
                // The bottom bar background is a fixed hex color parsed at runtime, not a color
                // resource.
                bottomBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE")
                bottomBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(App.instance, R.color.ps_color_53575e)
                bottomBarStyle.bottomPreviewNormalTextColor = ContextCompat.getColor(App.instance, R.color.ps_color_9b)
                bottomBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(App.instance, R.color.ps_color_fa632d)
                bottomBarStyle.isCompleteCountTips = false
                bottomBarStyle.bottomEditorTextColor = ContextCompat.getColor(App.instance, R.color.ps_color_53575e)
                bottomBarStyle.bottomOriginalTextColor = ContextCompat.getColor(App.instance, R.color.ps_color_53575e)
                val mainStyle = SelectMainStyle()
                mainStyle.statusBarColor = ContextCompat.getColor(App.instance, R.color.ps_color_white)
                mainStyle.isDarkStatusBarBlack = true
                mainStyle.selectNormalTextColor = ContextCompat.getColor(App.instance, R.color.ps_color_9b)
                mainStyle.selectTextColor = ContextCompat.getColor(App.instance, R.color.ps_color_fa632d)
                mainStyle.previewSelectBackground = R.drawable.ic_common_check_selector
                mainStyle.selectBackground = R.drawable.ic_common_check_selector
                mainStyle.setSelectText(App.instance.getString(R.string.ps_done_front_num))
                mainStyle.mainListBackgroundColor = ContextCompat.getColor(App.instance, R.color.ps_color_white)
                val selectorStyle = PictureSelectorStyle()
                selectorStyle.titleBarStyle = titleBarStyle
                selectorStyle.bottomBarStyle = bottomBarStyle
                selectorStyle.selectMainStyle = mainStyle
                config.selectorStyle = selectorStyle
                // This runs before selectionMode is set further down, so the single-selection test
                // sees SelectorConfig's default selectionMode and isDirectReturnSingle. When the
                // test passes, the earlier result is cleared instead of seeded.
                if (list != null) {
                    if (config.selectionMode == 1 && config.isDirectReturnSingle) {
                        config.selectedResult.clear()
                    } else {
                        // The list is copied first, so later changes to selectedMediaList do not
                        // reach config.selectedResult. The add is done while holding the lock on the config
                        // object.
                        val copy = ArrayList(list)
                        val selectedMedia = config.selectedResult
                        synchronized(config) {
                            selectedMedia.addAll(copy)
                        }
                    }
                }
                // Applied after seeding. maxSelectNum caps the selection at three items.
                config.selectionMode = 2
                config.maxSelectNum = 3
                // Everything below runs only when DoubleUtils.isFastDoubleClick() returns false.
                // Otherwise the click ends with the config built and queued but no activity
                // started.
                if (!DoubleUtils.isFastDoubleClick()) {
                    val activity = reference.get() ?: throw NullPointerException("Activity cannot be null")
                    // Results reach FeedBackActivity through onResultCallListener and
                    // ImageSelectCallback, not through an activity result.
                    config.isResultListenerBack = true
                    config.isActivityResultBack = false
                    config.onResultCallListener = callback
                    // chooseMode was set to 1 above, so only a null imageEngine can trigger this
                    // throw.
                    if (config.imageEngine == null && config.chooseMode != 3) {
                        throw NullPointerException("imageEngine is null,Please implement ImageEngine")
                    }
                    // The selector screen is started from the soft-referenced activity, not from
                    // the view passed to onItemClick.
                    activity.startActivity(Intent(activity, PictureSelectorSupporterActivity::class.java))
                    // The enter animation is read from config.selectorStyle, so it must be assigned before
                    // this call.
                    activity.overridePendingTransition(config.selectorStyle.windowAnimationStyle.activityEnterAnimation, R.anim.ps_anim_fade_in)
                }
            }
        }
    }

    init {
        // Copies the constructor argument into the type property; target is set by its property
        // initializer instead.
        this.type = type
    }
}
