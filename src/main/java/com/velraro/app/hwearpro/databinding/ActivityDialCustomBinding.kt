/*
 * Gives the dial customisation screen typed references to its views. inflate builds
 * activity_dial_custom, adds it to parent only when asked, and passes it to bind, which resolves
 * each child by id through find and builds the binding only when every one exists. btnInstall and
 * mProgressBar return the same objects as installButton and progressBar.
 */
package com.velraro.app.hwearpro.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.activity_dial_custom (root LinearLayout; children fl_back (FrameLayout), iv_bg (ImageView), btn_select_pic (TextView), rg_position (RadioGroup), rg_up_data (RadioGroup), rg_down_data (RadioGroup), rgp_dial_color (RadioGroup), progress_bar (ProgressBar), install_button (TextView)).
 */
class ActivityDialCustomBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val ivBg: ImageView,
    @JvmField val btnSelectPic: TextView,
    @JvmField val rgPosition: RadioGroup,
    @JvmField val rgUpData: RadioGroup,
    @JvmField val rgDownData: RadioGroup,
    @JvmField val rgpDialColor: RadioGroup,
    @JvmField val progressBar: ProgressBar,
    @JvmField val installButton: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** Other names the dial screen uses for the same views. */
    val btnInstall: TextView get() = installButton
    val mProgressBar: ProgressBar get() = progressBar

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDialCustomBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDialCustomBinding {
            // Passing false keeps the inflated view as the return value, which bind needs; parent
            // still supplies the root's layout params.
            val view = inflater.inflate(R.layout.activity_dial_custom, parent, false)
            // With a null parent the add is skipped even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Throws NullPointerException naming the first required view that is missing. */
        @JvmStatic
        fun bind(view: View): ActivityDialCustomBinding {
            // Arguments are evaluated left to right, so the first missing id in this list is the
            // one reported; a root that is not a LinearLayout throws ClassCastException before any
            // lookup.
            return ActivityDialCustomBinding(
                view as LinearLayout,
                find(view, R.id.fl_back),
                find(view, R.id.iv_bg),
                find(view, R.id.btn_select_pic),
                find(view, R.id.rg_position),
                find(view, R.id.rg_up_data),
                find(view, R.id.rg_down_data),
                find(view, R.id.rgp_dial_color),
                find(view, R.id.progress_bar),
                find(view, R.id.install_button)
            )
        }

        /**
         * A view found under the right id but of the wrong class fails with ClassCastException at
         * the call site, not with this message.
         */
        private fun <T : View> find(view: View, id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
