/*
 * Asks the user to accept the service and privacy terms. initViews builds one styled text: the
 * agreement body in dark grey, then the user service and privacy titles in blue between 《 》
 * brackets, each made clickable with its own listener on tvContent. The refuse and agree buttons
 * get separate listeners, each created with this activity and code 9. createBinding checks that
 * the three required views exist before building the binding.
 */
package com.velraro.watch.ui.welcome.agreement

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.device2.SpanTextBuilder
import app.device2.StatusBarUtils
import app.runnable.MultiCallbackAdapter
import app.spans.ClickListener7
import app.ui.clicks.CommonClickListener
import app.ui.listeners.DispatchClickListener
import base.BaseActivity
import bindings.AskAgreementBinding
import com.velraro.app.hwearpro.R
import views.ViewFinder

class AskAgreementActivity : BaseActivity<ViewBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {


        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        val tvContent: TextView = (binding as AskAgreementBinding).tvContent
        val spanTextBuilder: SpanTextBuilder = SpanTextBuilder()
        spanTextBuilder.append(resources.getString(R.string.agreement_content))
        // Each segment is appended first and then styled, so the color and clickable calls that
        // follow an append go with that segment.
        spanTextBuilder.color(resources.getColor(R.color.color_303030))
        // The escapes are the CJK brackets 《 and 》 and the ideographic comma that separates the
        // two titles.
        spanTextBuilder.append("\u300a" + resources.getString(R.string.user_service) + "\u300b\u3001")
        spanTextBuilder.color(resources.getColor(R.color.color_3699ff))
        spanTextBuilder.clickable(tvContent, MultiCallbackAdapter(this, 4))
        spanTextBuilder.append("\u300a${resources.getString(R.string.privacy)}\u300b")
        spanTextBuilder.color(resources.getColor(R.color.color_3699ff))
        spanTextBuilder.clickable(tvContent, ClickListener7(this))
        // The built text is set only once, after every span has been added.
        tvContent.text = spanTextBuilder.build()

        (binding as AskAgreementBinding).btnRefuse.setOnClickListener(DispatchClickListener(this, 9))
        (binding as AskAgreementBinding).btnAgree.setOnClickListener(CommonClickListener(this, 9))
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_ask_agreement, null, false)
        // id tracks the view being checked, so a missing btn_refuse produces an error naming
        // btn_refuse.
        var id = R.id.btn_agree
        val btnAgree = ViewFinder.find<Button>(R.id.btn_agree, view)
        if (btnAgree != null) {
            id = R.id.btn_refuse
            val btnRefuse = ViewFinder.find<Button>(R.id.btn_refuse, view)
            if (btnRefuse != null) {
                id = R.id.tv_content
                val tvContent = ViewFinder.find<TextView>(R.id.tv_content, view)
                if (tvContent != null) {
                    // The root view is cast to LinearLayout, so the layout's top-level element
                    // must be one.
                    return AskAgreementBinding(view as LinearLayout, btnAgree, btnRefuse, tvContent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
