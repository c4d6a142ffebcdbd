/*
 * Hosts a sport-record screen for one sport type, whose four pages (day, week, month, all) are
 * DortaNixFragment instances held in a ViewPager2. createBinding inflates the layout and checks
 * the required views. initViews then builds the four fragments from sportType, attaches the pager
 * adapter and page callback, and opens on the "all" page. Pages change only from the radio group:
 * onCheckedChanged maps each checked button to a page index, so the order of the fragments list
 * must match those indices.
 */
package com.velraro.watch.ui.home.dortanix

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.device2.StatusBarUtils
import app.device2.WatchUtils
import app.garnevik.SwitchClickListener
import app.dortanix.DortaNixPageCallback
import app.dortanix.DortaNixPagerAdapter
import app.ui.listeners.MiscClickListener
import base.BaseVmActivity
import com.velraro.app.hwearpro.R
import databinding.SportRecordBinding
import views.ViewFinder

/**
 * Acts as its own RadioGroup listener. sportType is read when initViews creates the fragments, and
 * each fragment keeps the value it was given as an argument.
 */
class DeviceDortaNixActivity :
    BaseVmActivity<SportRecordBinding>(),
    RadioGroup.OnCheckedChangeListener {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    //运动类型
    @JvmField
    var sportType = 0

    //记录每种类型对应的fragment
    val fragments = arrayListOf<DortaNixFragment>()

    /**
     * The id variable always holds the view currently being looked up. When a lookup returns null,
     * the nested ifs fall through with that id still set, so the exception names the missing view;
     * for example, a missing radioMonth leaves id at R.id.radioMonth. The radio buttons and
     * title_view are only checked for presence and are not stored in the binding.
     */
    override fun createBinding(): SportRecordBinding {
        // Inflated with no parent; the root must be a ConstraintLayout because it is cast to one
        // when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_device_sport_record, null, false)
        //依次查找必需的子控件，缺失时抛出异常
        var id = R.id.back_iv
        val backIv = ViewFinder.findChildView(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            id = R.id.category_tv
            val categoryTv = ViewFinder.findChildView(R.id.category_tv, view) as TextView?
            if (categoryTv != null) {
                id = R.id.radioAll
                if (ViewFinder.findChildView(R.id.radioAll, view) as RadioButton? != null) {
                    id = R.id.radioDay
                    if (ViewFinder.findChildView(R.id.radioDay, view) as RadioButton? != null) {
                        id = R.id.radioGroup
                        val radioGroup = ViewFinder.findChildView(R.id.radioGroup, view) as RadioGroup?
                        if (radioGroup != null) {
                            id = R.id.radioMonth
                            if (ViewFinder.findChildView(R.id.radioMonth, view) as RadioButton? != null) {
                                id = R.id.radioWeek
                                if (ViewFinder.findChildView(R.id.radioWeek, view) as RadioButton? != null) {
                                    id = R.id.range
                                    val range: View? = ViewFinder.findChildView(R.id.range, view)
                                    if (range != null) {
                                        id = R.id.title_view
                                        if (ViewFinder.findChildView(R.id.title_view, view) as RelativeLayout? != null) {
                                            id = R.id.viewPager
                                            val viewPager = ViewFinder.findChildView(R.id.viewPager, view) as ViewPager2?
                                            if (viewPager != null) {
                                                return SportRecordBinding(
                                                    view as ConstraintLayout,
                                                    backIv,
                                                    categoryTv,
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
        // Reached only when a lookup above returned null, after the lookups up to that first
        // missing view have run.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        //1、初始化标题
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        binding.radioGroup.setOnCheckedChangeListener(this)
        binding.categoryTv.setOnClickListener(MiscClickListener(this, 5))
        val sportName = WatchUtils.getSportName(sportType, this)
        binding.categoryTv.text = "$sportName  "

        //2、初始化ViewPager
        //依次为：天、周、月、全部(对应RadioGroup中RadioButton的顺序)
        fragments += DortaNixFragment.FACTORY.newInstance(sportType, "day")
        fragments += DortaNixFragment.FACTORY.newInstance(sportType, "week")
        fragments += DortaNixFragment.FACTORY.newInstance(sportType, "month")
        fragments += DortaNixFragment.FACTORY.newInstance(sportType, "all")
        //将ViewPager使用的adapter设置到适配器
        binding.viewPager.adapter = DortaNixPagerAdapter(this)
        //为ViewPager2设置页面变化回调
        binding.viewPager.registerOnPageChangeCallback(DortaNixPageCallback(this))
        //禁止用户滑动切换页面
        binding.viewPager.isUserInputEnabled = false
        // Index 3 is the "all" fragment added last above, so the screen opens on the full record;
        // false switches without a scroll animation.
        binding.viewPager.setCurrentItem(3, false)

        //3、添加点击的监听
        binding.backIv.setOnClickListener(SwitchClickListener(this, 5))

    }

    /**
     * Maps day, week, month and all to pages 0, 1, 2 and 3, matching the order in which the
     * fragments were added. Any other id, such as -1 when the group is cleared, leaves the current
     * page unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioAll -> {
                //全部
                binding.viewPager.setCurrentItem(3, false)
            }
            R.id.radioDay -> {
                //日
                binding.viewPager.setCurrentItem(0, false)
            }
            R.id.radioMonth -> {
                //月
                binding.viewPager.setCurrentItem(2, false)
            }
            R.id.radioWeek -> {
                //周
                binding.viewPager.setCurrentItem(1, false)
            }
        }
    }

}
