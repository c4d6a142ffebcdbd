/*
 * Shows the details of one dial order passed in through the intent. initViews sets a white status
 * bar and attaches a SwitchClickListener built with the value 7 to the back frame. It then reads
 * the OrderListRespItem stored under "order_info", loads its dial_url image into the icon with
 * Glide and fills the text views from the item's fields, turning the numeric status and
 * payment_type codes into string resources. createBinding provides every view that initViews
 * writes, so each of them must exist in the layout.
 */
package com.velraro.watch.ui.mine.order.dial.detail

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.device2.StatusBarUtils
import app.garnevik.SwitchClickListener
import base.BaseViewModel
import base.BaseVmActivity
import com.bumptech.glide.Glide
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.OrderListRespItem
import databinding.OrderDetailBinding
import views.ViewFinder

class OrderDetailActivity : BaseVmActivity<OrderDetailBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        binding.flBack.setOnClickListener(
            SwitchClickListener(
                this,
                7
            )
        )

        // The caller must put a serializable OrderListRespItem under "order_info"; if the extra is
        // absent, the cast of null to the non-null type throws, and any other type throws
        // ClassCastException.
        val data = intent.getSerializableExtra("order_info")
        val item = data as OrderListRespItem
        // Glide ties the request to this activity's lifecycle and loads asynchronously, so the
        // icon may still be empty when initViews returns.
        Glide
            .with(this)
            .load(item.dial_url)
            .into(binding.icon)


        binding.tvName.text = item.dial_name
        // Only codes 1, 2 and 3 set a label; any other status leaves tvStatus with whatever text
        // the layout defines.
        if (item.status == 1) {
            binding.tvStatus.text = getString(R.string.pay_status_1)
        } else if (item.status == 2) {
            binding.tvStatus.text = getString(R.string.pay_status_2)
        } else if (item.status == 3) {
            binding.tvStatus.text = getString(R.string.pay_status_3)
        }
        // The amount is printed as it is, with the yuan sign appended: an amount of 9.9 shows as
        // "9.9元". No rounding or formatting is applied.
        binding.tvPrice.text = "${item.amount}元"
        // create_time, out_trade_no and pay_time are shown unformatted, exactly as they arrive in
        // the item.
        binding.tvCreateTime.text = item.create_time
        binding.tvNumber.text = item.out_trade_no
        binding.tvPayTime.text = item.pay_time
        // Only payment_type 1 and 2 choose a string resource; any other value leaves tvPayMethod
        // unchanged.
        if (item.payment_type == 1) {
            binding.tvPayMethod.text = getString(R.string.str_my_id_card_wx)
        } else if (item.payment_type == 2) {
            binding.tvPayMethod.text = getString(R.string.str_my_id_card_ali)
        }
    }

    // Inflates the layout and binds its views; reports the first required view that is missing
    override fun createBinding(): OrderDetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_order_detail, null, false)
        // missingId tracks the view being looked up. category_tv and title_view are checked but
        // not stored, and the other nine views plus the LinearLayout root go into
        // OrderDetailBinding.
        var missingId = R.id.category_tv
        if (ViewFinder.findChildViewById<TextView>(R.id.category_tv, view) != null) {
            missingId = R.id.fl_back
            val flBack = ViewFinder.findChildViewById<FrameLayout>(R.id.fl_back, view)
            if (flBack != null) {
                missingId = R.id.icon
                val icon = ViewFinder.findChildViewById<ImageView>(R.id.icon, view)
                if (icon != null) {
                    missingId = R.id.title_view
                    if (ViewFinder.findChildViewById<RelativeLayout>(R.id.title_view, view) != null) {
                        missingId = R.id.tv_create_time
                        val tvCreateTime = ViewFinder.findChildViewById<TextView>(R.id.tv_create_time, view)
                        if (tvCreateTime != null) {
                            missingId = R.id.tv_name
                            val tvName = ViewFinder.findChildViewById<TextView>(R.id.tv_name, view)
                            if (tvName != null) {
                                missingId = R.id.tv_number
                                val tvNumber = ViewFinder.findChildViewById<TextView>(R.id.tv_number, view)
                                if (tvNumber != null) {
                                    missingId = R.id.tv_pay_method
                                    val tvPayMethod = ViewFinder.findChildViewById<TextView>(R.id.tv_pay_method, view)
                                    if (tvPayMethod != null) {
                                        missingId = R.id.tv_pay_time
                                        val tvPayTime = ViewFinder.findChildViewById<TextView>(R.id.tv_pay_time, view)
                                        if (tvPayTime != null) {
                                            missingId = R.id.tv_price
                                            val tvPrice = ViewFinder.findChildViewById<TextView>(R.id.tv_price, view)
                                            if (tvPrice != null) {
                                                missingId = R.id.tv_status
                                                val tvStatus = ViewFinder.findChildViewById<TextView>(R.id.tv_status, view)
                                                if (tvStatus != null) {
                                                    return OrderDetailBinding(
                                                        view as LinearLayout, flBack, icon, tvCreateTime, tvName,
                                                        tvNumber, tvPayMethod, tvPayTime, tvPrice, tvStatus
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
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
