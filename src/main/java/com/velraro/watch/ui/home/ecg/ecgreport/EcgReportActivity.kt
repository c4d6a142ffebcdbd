/*
 * Shows the result of an ECG test. The activity binds its layout by hand and reads the test time
 * and raw data from its launch intent. It fills two grids that cannot scroll: one holds the user's
 * sex, age, height and weight from stored preferences, and the other holds the minimum, maximum
 * and average heart rate computed from the data. It also plays an ECG GIF and posts a delayed stop
 * task on a main-thread Handler. onDestroy clears every pending post and stops the GIF, so neither
 * outlives the screen.
 */
package com.velraro.watch.ui.home.ecg.ecgreport

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseActivity

import app.ble.task.StopTask

import bravazo.NavClickListener

import com.bumptech.glide.Glide
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.User
import de.hdodenhof.circleimageview.CircleImageView

import databinding.EcgReportBinding

import json.JsonUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

import app.device2.AppPreferences
import app.device2.StatusBarUtils
import app.device2.WatchUtils

import views.ViewFinder

import vo.PaDataAdapter
import vo.PaDataVo
import vo.PersonAdapter
import vo.PersonVo

class EcgReportActivity : BaseActivity<EcgReportBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Created while the activity is constructed, so it binds to the main thread's Looper, and the
     * stop task posted in initViews runs on that thread.
     */
    private val handler = Handler()
    private val stopTestRunnable = StopTask(this, 1)
    private var ecgData: String? = null
    private var testTime: Long = 0
    @JvmField var ecgGifDrawable : GifDrawable? = null

    /**
     * Each lookup sets id before it is tried, so when a view is absent the exception below names
     * the first missing view. category_tv, iv_ecg and title_view are only checked for presence and
     * are not passed to the binding.
     */
    override fun createBinding(): EcgReportBinding {
        val view = layoutInflater.inflate(R.layout.activity_ecg_report, null, false)
        // 依次查找必需的子视图, 缺失时报出对应的资源名
        var id = R.id.back_iv
        val backIv = ViewFinder.find(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            id = R.id.category_tv
            if (ViewFinder.find(R.id.category_tv, view) as TextView? != null) {
                id = R.id.cv_head
                val cvHead = ViewFinder.find(R.id.cv_head, view) as CircleImageView?
                if (cvHead != null) {
                    id = R.id.gifImv_ecg
                    val gifImvEcg = ViewFinder.find(R.id.gifImv_ecg, view) as GifImageView?
                    if (gifImvEcg != null) {
                        id = R.id.iv_ecg
                        if (ViewFinder.find(R.id.iv_ecg, view) as ImageView? != null) {
                            id = R.id.recycleView
                            val recycleView = ViewFinder.find(R.id.recycleView, view) as RecyclerView?
                            if (recycleView != null) {
                                id = R.id.recycleViewPerson
                                val recycleViewPerson =
                                    ViewFinder.find(R.id.recycleViewPerson, view) as RecyclerView?
                                if (recycleViewPerson != null) {
                                    id = R.id.title_view
                                    if (ViewFinder.find(R.id.title_view, view) as RelativeLayout? != null) {
                                        id = R.id.tv_checktime
                                        val tvChecktime = ViewFinder.find(R.id.tv_checktime, view) as TextView?
                                        if (tvChecktime != null) {
                                            return EcgReportBinding(
                                                view as LinearLayout, backIv, cvHead, gifImvEcg,
                                                recycleView, recycleViewPerson, tvChecktime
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))

        // KEY_TIME is treated as seconds, as the multiplication by 1000 before formatting shows; a
        // missing extra gives 0.
        testTime = intent.getLongExtra("KEY_TIME", 0L)
        ecgData = intent.getStringExtra("KEY_DATA")

        binding.backIv.setOnClickListener(NavClickListener(this, 4))

        binding.recycleViewPerson.layoutManager =
            object : GridLayoutManager(this, 4) {
                //屏幕无法滚动
                override fun canScrollVertically() = false
            }

        // The four labels come first so that, in the four-column grid, the four values added later
        // fall in the second row under their matching labels. Without a stored user, only the
        // label row is shown.
        val mListPerson = ArrayList<PersonVo>()

        mListPerson.add(PersonVo(0, getString(R.string.sex)))
        mListPerson.add(PersonVo(1, getString(R.string.age)))
        mListPerson.add(PersonVo(2, getString(R.string.height)))
        mListPerson.add(PersonVo(3, getString(R.string.weight)))

        val userString = AppPreferences.userInfo2
        var user: User? = null
        // An empty or missing stored string skips parsing, which leaves user null and the avatar
        // and value row unset.
        if (!userString.isNullOrEmpty()) user = JsonUtils.fromJson(User::class.java, userString)
        if (user != null) {
            Glide.with(this).load(user.pic).into(binding.cvHead)
            val sexStr: String = when (user.sex) {
                1 -> getString(R.string.male)
                2 -> getString(R.string.female)
                else -> getString(R.string.no_set)
            }
            val ageStr: String = if (user.birthday.isBlank())
                getString(R.string.no_set)
            else {
                // Only the first '-' segment is used, as the birth year, and it is subtracted from
                // Calendar field 1 (YEAR), so month and day do not count. A non-numeric first
                // segment makes toInt throw NumberFormatException.
                val list: List<String> = user.birthday.split('-')
                // 取出生年份并计算年龄
                val i = list[0].toInt()
                val calendar = Calendar.getInstance()
                val iCurrYear = calendar[1]
                (iCurrYear - i).toString()
            }
            val heightStr = "${user.height}cm"
            val weightStr = "${user.weight}kg"
            mListPerson.add(PersonVo(4, sexStr))
            mListPerson.add(PersonVo(5, ageStr))
            mListPerson.add(PersonVo(6, heightStr))
            mListPerson.add(PersonVo(7, weightStr))
        }
        binding.recycleViewPerson.adapter = PersonAdapter(mListPerson)

        binding.recycleView.layoutManager =
            object : GridLayoutManager(this, 3) {
                //屏幕无法滚动
                override fun canScrollVertically() = false
            }

        val ecgMaxHeart: String
        val ecgMinHeart :String
        val ecgAverageHeart :String
        // ecgData must be present in the intent, because !! throws otherwise. The stats array is
        // read as average at index 0, maximum at 1 and minimum at 2, then listed as min, max,
        // average in the three-column grid.
        val ecgStats = WatchUtils.getIntStats(ecgData!!)
        ecgAverageHeart = ecgStats[0].toString()
        ecgMaxHeart = ecgStats[1].toString()
        ecgMinHeart = ecgStats[2].toString()
        val list: MutableList<PaDataVo> = ArrayList()
        list.add(PaDataVo(0, getString(R.string.min_heartrate), ecgMinHeart))
        list.add(PaDataVo(1, getString(R.string.max_heartrate), ecgMaxHeart))
        list.add(PaDataVo(2, getString(R.string.average_heartrate), ecgAverageHeart))
        binding.recycleView.adapter = PaDataAdapter(list)

        ecgGifDrawable = GifDrawable(resources, R.drawable.ecg)
        binding.gifImvEcg.setImageDrawable(ecgGifDrawable)
        ecgGifDrawable?.start()

        // The stop task runs 31000 ms (31 s) after the views are set up, unless onDestroy removes
        // it first.
        handler.postDelayed(stopTestRunnable, 31000)

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // A time of 60 seconds becomes 60000 ms before formatting; the pattern uses the device's
        // default locale and time zone.
        val strDate = sdf.format(Date(testTime * 1000))
        binding.tvChecktime.text = getString(R.string.ecg_test_time) + strDate
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, including the
        // delayed stop task, so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        ecgGifDrawable?.stop()
    }
}
