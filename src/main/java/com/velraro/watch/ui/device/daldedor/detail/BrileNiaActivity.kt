package com.velraro.watch.ui.device.daldedor.detail

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.ble.task.DaldeDorPushTask
import app.device2.StatusBarUtils
import app.device2.WatchUtils
import app.ui.clicks.ActionClickListener
import app.ui.clicks.NavigationClickListener
import base.BaseActivity
import brilenia.ApiResultIgnorer
import brilenia.BrileNiaViewModel
import brilenia.DialBeanUpdater
import brilenia.InstallStatusHandler
import brilenia.InstallSuccessHandler
import com.bumptech.glide.Glide
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.ui.UiFlags
import databinding.DialDetailBinding
import viewmodel.ViewModelProviderHelper
import java.util.Locale

/**
 * Detail of one market dial (extra KEY_DIAL_ID): preview, name and price, and one action button
 * that buys (paid dial not bought), downloads the dial file, or pushes the downloaded file to the
 * watch. Download and install each report to the server; every status change is announced on
 * ACTION_DIAL_STATUS_CHANGE so the dial lists refresh. An order created for a paid dial opens the
 * user's orders (MyOrderActivity), where it shows unpaid.
 */
class BrileNiaActivity : BaseActivity<DialDetailBinding>() {

    companion object {
        const val KEY_DIAL_ID = "KEY_DIAL_ID"
    }

    @JvmField
    var dialId = 0

    @JvmField
    var dialBean: DialBean? = null

    /** A download is running; the action and back buttons only show a toast meanwhile. */
    @JvmField
    var downloading = false

    /** A push to the watch is running. */
    @JvmField
    var installing = false

    val connection = App.instance.bleConnectHelper

    val viewModel: BrileNiaViewModel
        get() = ViewModelProviderHelper.get(this, BrileNiaViewModel::class.java)

    override fun createBinding(): DialDetailBinding = DialDetailBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        dialId = intent.getIntExtra(KEY_DIAL_ID, 0)
        binding.flBack.setOnClickListener(NavigationClickListener(this, 1))
        binding.btnAction.setOnClickListener(ActionClickListener(this, 2))

        viewModel.dialLiveData.observe(this, Observer { it?.let(DialBeanUpdater(this)) })
        viewModel.uploadDownloadResult.observe(this, Observer { it?.let(InstallStatusHandler(this)) })
        viewModel.uploadInstalledResult.observe(this, Observer { it?.let(InstallSuccessHandler(this)) })
        // No payment SDK is in the app: a created order stays unpaid, and the user's orders open to show it.
        viewModel.weChatOrderResult.observe(this, Observer { it?.let(ApiResultIgnorer); if (it?.code == 200) openOrders() })
        viewModel.aliPayOrderResult.observe(this, Observer { it?.let(ApiResultIgnorer); if (it?.code == 200) openOrders() })
        viewModel.getBrileNia(dialId)
    }

    private fun openOrders() = startActivity(android.content.Intent(this, com.velraro.watch.ui.mine.order.MyOrderActivity::class.java))

    /** Shows the loaded dial: preview, name, price and the button for its current state. */
    fun updateUi() {
        val bean = dialBean ?: return
        WatchUtils.updateDialStatus(bean)
        binding.tvName.text = bean.dial_name
        Glide.with(this).load(bean.dial_url).placeholder(R.mipmap.ic_launcher).into(binding.ivDial)
        binding.tvPrice.text = if (bean.charge == 2) {
            String.format(Locale.ENGLISH, "￥ %.2f", bean.price.toFloat())
        } else ""
        binding.progressBar.visibility = View.GONE
        val button = binding.btnAction
        when (bean.dial_type) {
            "已安装" -> {
                button.setBackgroundResource(R.drawable.shape_666666_r20_line)
                button.setTextColor(resources.getColor(R.color.color_666666))
                button.text = getString(R.string.installed)
            }
            "支付" -> {
                button.setBackgroundResource(R.drawable.shape_ebedf2_r12)
                button.setTextColor(resources.getColor(R.color.color_00bbff))
                button.text = String.format(Locale.ENGLISH, "￥ %.2f", bean.price.toFloat())
            }
            "安装" -> {
                button.setBackgroundResource(R.drawable.shape_00bbff_r20_line)
                button.setTextColor(resources.getColor(R.color.color_00bbff))
                button.text = getString(R.string.install)
            }
            else -> {
                button.setBackgroundResource(R.drawable.shape_00bbff_r20_line)
                button.setTextColor(resources.getColor(R.color.color_00bbff))
                button.text = getString(R.string.download)
            }
        }
    }

    /** Download or push progress (percent) on the bar and the button, e.g. "Downloading...42%". */
    fun showProgress(progress: Int, title: String) {
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.progress = progress
        binding.btnAction.text = "$title...$progress%"
    }

    /** Installs an already downloaded dial file. */
    fun installDial(path: String) = pushDialToDevice(path)

    /**
     * Pushes the dial file to the watch in frames [18, total, index, data]; needs a connected and
     * ready watch. The push reports through CyriTorCallback.
     */
    fun pushDialToDevice(path: String) {
        if (!(connection.connected && UiFlags.deviceReady)) {
            Toast.makeText(this, R.string.device_has_disconnected, Toast.LENGTH_SHORT).show()
            return
        }
        installing = true
        connection.pushHandler.post(DaldeDorPushTask(connection, path, CyriTorCallback(this)))
    }

    override fun onBackPressed() {
        // Leaving is blocked while a download or a push runs, as with the back button.
        if (downloading) {
            Toast.makeText(this, R.string.downloading, Toast.LENGTH_SHORT).show()
            return
        }
        if (installing) {
            Toast.makeText(this, R.string.installing, Toast.LENGTH_SHORT).show()
            return
        }
        super.onBackPressed()
    }
}
