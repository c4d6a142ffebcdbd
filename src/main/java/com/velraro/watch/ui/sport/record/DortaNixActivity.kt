/*
 * Shows a sport's recorded sessions on four time scales: day, week, month and all. Each scale is
 * its own DortaNixFragment page in a ViewPager2 that only the radio group can move. The sport type
 * comes from the launching intent. Choosing another type in the SportTypeFragment dialog updates
 * the label, rewrites every page's arguments and posts the type on the "sport_type" event bus, so
 * the pages reload. The pages list is filled in day, week, month, all order, which is the same
 * order as the indices 0 to 3 that onCheckedChanged selects.
 */
package com.velraro.watch.ui.sport.record

import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.helpers.DebugLog
import androidx.viewpager2.widget.ViewPager2
import base.BaseVmActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import databinding.ActivitySportRecordBinding
import dialog.SportTypeFragment
import dortanix.DortaNixPageChangeCallback
import dortanix.DortaNixPagerAdapter
import app.device2.StatusBarUtils
import app.device2.WatchUtils
import androidx.viewbinding.ViewBinding
import views.ViewFinder

/**
 * 运动记录界面
 */
class DortaNixActivity :
    BaseVmActivity<ViewBinding>(),
    RadioGroup.OnCheckedChangeListener {
    companion object {
        /**
         * Sport type used when the intent carries no "KEY_SPORT_TYPE" extra.
         */
        const val DEFAULT_TYPE = 0
    }

    /**
     * Starts from the intent extra and is replaced each time the dialog reports a selection.
     */
    var sportType = DEFAULT_TYPE
    /**
     * The four record pages in day, week, month, all order; the type picker writes a new type into
     * each page's arguments.
     */
    val pages = ArrayList<DortaNixFragment>()
    /**
     * Type-picker dialog, created on the first click of the category label with the sport type of
     * that moment and then reused.
     */
    var listener: SportTypeFragment? = null
    /**
     * Inflates the layout and looks up the required children one after another, with id always
     * naming the view being looked up, so the NullPointerException reports the first missing one
     * by resource name. The four radio buttons and the title view are only checked for presence;
     * the binding keeps the root, back button, category label, radio group, range view and pager.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_sport_record, null, false)
        var id = R.id.back_iv
        val back = ViewFinder.findChildViewById(R.id.back_iv, view) as ImageView?
        if (back != null) {
            id = R.id.category_tv
            val category = ViewFinder.findChildViewById(R.id.category_tv, view) as TextView?
            if (category != null) {
                id = R.id.radioAll
                if ((ViewFinder.findChildViewById(R.id.radioAll, view) as RadioButton?) != null) {
                    id = R.id.radioDay
                    if ((ViewFinder.findChildViewById(R.id.radioDay, view) as RadioButton?) != null) {
                        id = R.id.radioGroup
                        val radioGroup = ViewFinder.findChildViewById(R.id.radioGroup, view) as RadioGroup?
                        if (radioGroup != null) {
                            id = R.id.radioMonth
                            if ((ViewFinder.findChildViewById(R.id.radioMonth, view) as RadioButton?) != null) {
                                id = R.id.radioWeek
                                if ((ViewFinder.findChildViewById(R.id.radioWeek, view) as RadioButton?) != null) {
                                    id = R.id.range
                                    val range = ViewFinder.findChildViewById(R.id.range, view)
                                    if (range != null) {
                                        id = R.id.title_view
                                        if ((ViewFinder.findChildViewById(R.id.title_view, view) as RelativeLayout?) != null) {
                                            id = R.id.viewPager
                                            val viewPager = ViewFinder.findChildViewById(R.id.viewPager, view) as ViewPager2?
                                            if (viewPager != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout's root element must be one.
                                                return ActivitySportRecordBinding(
                                                    view as ConstraintLayout,
                                                    back,
                                                    category,
                                                    radioGroup,
                                                    range,
                                                    viewPager
                                                )
                                            }
                                        }
                                    }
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

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        // A missing extra falls back to DEFAULT_TYPE, which is 0.
        sportType = intent.getIntExtra("KEY_SPORT_TYPE", DEFAULT_TYPE)
        DebugLog.debug("sportType=$sportType")
        (binding as ActivitySportRecordBinding).radioGroup.setOnCheckedChangeListener(this)
        (binding as ActivitySportRecordBinding).category.setOnClickListener {
            if(listener==null) listener = SportTypeFragment(sportType, null)
            // The callback is set again on every click, but each one reports to this same
            // activity.
            listener?.listener = (object : SportTypeFragment.OnTypeSelectListener {
                override fun onTypeSelected(type: Int) { val typeName = WatchUtils.getSportName(type, this@DortaNixActivity) + "  "
                    // The page arguments are updated to the new type so that pages created later
                    // load it; pages already shown get it through the "sport_type" event below.
                    sportType = type
                    // The safe call skips pages without arguments; pages built by newInstance
                    // always have them.
                    pages.forEach { it.arguments?.putInt("key_sport_type", type) }
                    listener?.dismissAllowingStateLoss()
                    (binding as ActivitySportRecordBinding).category.text = typeName
                    // The type is posted as a boxed Int on the same tag and type that
                    // DortaNixFragment observes, so every page reloads with it.
                    LiveEventBus.get("sport_type", Int::class.javaObjectType).post(type)
                }
            })
            // Shows the dialog under the "sport_category_dialog" tag; the label text changes only
            // in onTypeSelected.
            listener?.show(supportFragmentManager,"sport_category_dialog")
        }
        val sportName = WatchUtils.getSportName(sportType, this)
        (binding as ActivitySportRecordBinding).category.text = "$sportName  "
        // Page indices follow the order of these adds: day 0, week 1, month 2, all 3.
        pages.add(DortaNixFragment.newInstance(sportType, "day"))
        pages.add(DortaNixFragment.newInstance(sportType, "week"))
        pages.add(DortaNixFragment.newInstance(sportType, "month"))
        pages.add(DortaNixFragment.newInstance(sportType, "all"))
        (binding as ActivitySportRecordBinding).viewPager.adapter = DortaNixPagerAdapter(this)
        (binding as ActivitySportRecordBinding).viewPager.registerOnPageChangeCallback(DortaNixPageChangeCallback(this))
        (binding as ActivitySportRecordBinding).viewPager.isUserInputEnabled = false
        (binding as ActivitySportRecordBinding).viewPager.setCurrentItem(3, false)
        (binding as ActivitySportRecordBinding).back.setOnClickListener {
            finish()
        }
    }

    /**
     * Maps each radio button to the index of its page in pages, and any other id leaves the page
     * unchanged. For example, checking radioWeek calls setCurrentItem(1, false), which shows the
     * week page.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioDay -> {
                (binding as ActivitySportRecordBinding).viewPager.setCurrentItem(0, false)
            }

            R.id.radioWeek -> {
                (binding as ActivitySportRecordBinding).viewPager.setCurrentItem(1, false)
            }

            R.id.radioMonth -> {
                (binding as ActivitySportRecordBinding).viewPager.setCurrentItem(2, false)
            }

            R.id.radioAll -> {
                (binding as ActivitySportRecordBinding).viewPager.setCurrentItem(3, false)
            }
        }
    }
}
