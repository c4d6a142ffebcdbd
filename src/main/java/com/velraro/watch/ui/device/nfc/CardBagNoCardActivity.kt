/*
 * Shows the empty card-bag screen. createBinding checks that the layout's views exist and keeps
 * the root, two clickable containers and the back button; initViews then tints the status bar and
 * attaches a listener to each of those three views. A missing view stops creation with a
 * NullPointerException that names it.
 */
package com.velraro.watch.ui.device.nfc

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivity
import app.ui.clicks.SecondaryClickListener
import app.ui.clicks.TertiaryClickListener
import com.velraro.app.hwearpro.R
import databinding.ActivityNoCardBagBinding
import app.ui.listeners.DispatchClickListener
import app.device2.StatusBarUtils
import views.ViewFinder

class CardBagNoCardActivity : BaseActivity<ActivityNoCardBagBinding>() {

	override fun createBinding(): ActivityNoCardBagBinding {
		val view = layoutInflater.inflate(R.layout.activity_no_card_bag, null, false)
		// i follows the view being checked; ivArrow, ivArrow02, title_view and both text views are
		// verified but not kept.
		var i = R.id.category_tv
		if ((ViewFinder.find(R.id.category_tv, view) as TextView?) != null) {
			i = R.id.cl1
			val cl1 = ViewFinder.find(R.id.cl1, view) as ConstraintLayout?
			if (cl1 != null) {
				i = R.id.cl2
				val cl2 = ViewFinder.find(R.id.cl2, view) as ConstraintLayout?
				if (cl2 != null) {
					i = R.id.fl_back
					val flBack = ViewFinder.find(R.id.fl_back, view) as FrameLayout?
					if (flBack != null) {
						i = R.id.ivArrow
						if ((ViewFinder.find(R.id.ivArrow, view) as ImageView?) != null) {
							i = R.id.ivArrow02
							if ((ViewFinder.find(R.id.ivArrow02, view) as ImageView?) != null) {
								i = R.id.title_view
								if ((ViewFinder.find(R.id.title_view, view) as RelativeLayout?) != null) {
									i = R.id.tv_content
									if ((ViewFinder.find(R.id.tv_content, view) as TextView?) != null) {
										i = R.id.tv_content_1
										if ((ViewFinder.find(R.id.tv_content_1, view) as TextView?) != null) {
											// The root is expected to be a LinearLayoutCompat; any
											// other type makes this cast throw.
											return ActivityNoCardBagBinding(view as LinearLayoutCompat, cl1, cl2, flBack)
										}
									}
								}
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(i)
		// For instance, if tv_content_1 is absent, the message carries the resource name of
		// R.id.tv_content_1.
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun initViews(savedInstanceState: Bundle?) {
		StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
		// Each listener receives this activity and a different integer: 1 for back, 3 for cl1 and
		// 2 for cl2.
		binding.flBack.setOnClickListener(SecondaryClickListener(this, 1))
		binding.cl1.setOnClickListener(TertiaryClickListener(this, 3))
		binding.cl2.setOnClickListener(DispatchClickListener(this, 2))
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
