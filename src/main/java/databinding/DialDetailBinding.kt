/*
 * Builds the dial detail screen's view tree in code and wraps it as a ViewBinding. inflate stacks
 * a back target, a dial preview, name and price texts, a horizontal progress bar and an action
 * text view in a vertical LinearLayout, top to bottom in that order. Only the back container gets
 * an id, so the other views can be reached only through the binding's fields. The progress bar
 * starts hidden and the action view has no text, so a caller must fill them in and show them.
 */
package databinding

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.velraro.app.hwearpro.R

/**
 * Views of the dial detail screen, built in code: back button, dial preview, name, price, install
 * progress and the action button (download / install / pay).
 */
class DialDetailBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val ivDial: ImageView,
    @JvmField val tvName: TextView,
    @JvmField val tvPrice: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val btnAction: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialDetailBinding {
            val context = inflater.context
            val density = context.resources.displayMetrics.density
            // Rounds half up to whole pixels. At density 3, dp(24) = (72 + 0.5).toInt() = 72 and
            // dp(8) = 24.
            fun dp(value: Int) = (value * density + 0.5f).toInt()

            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
            }
            val flBack = FrameLayout(context).apply {
                id = R.id.fl_back
                addView(TextView(context).apply {
                    text = "\u2039"
                    textSize = 28f
                    setTextColor(Color.BLACK)
                    gravity = Gravity.CENTER
                }, FrameLayout.LayoutParams(dp(48), dp(48)))
            }
            root.addView(flBack, LinearLayout.LayoutParams(dp(48), dp(48)))
            // FIT_CENTER keeps the image's aspect ratio inside the 200 × 240 dp box. A mismatched
            // image is letterboxed rather than stretched.
            val ivDial = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            root.addView(ivDial, LinearLayout.LayoutParams(dp(200), dp(240)).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dp(16)
            })
            val tvName = TextView(context).apply {
                textSize = 18f
                setTextColor(Color.BLACK)
                gravity = Gravity.CENTER
            }
            root.addView(tvName, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(16)
            })
            val tvPrice = TextView(context).apply {
                textSize = 14f
                setTextColor(context.resources.getColor(R.color.color_00aaff))
                gravity = Gravity.CENTER
            }
            root.addView(tvPrice, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The style attribute picks a horizontal bar. With max = 100, a progress of 37 fills
            // 37% of it.
            val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                // GONE takes no space and ignores its margins, so until a caller shows the bar the
                // action view sits right under the price.
                visibility = android.view.View.GONE
            }
            // There is no bottom margin because the action view below adds its own 16 dp top
            // margin.
            root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)).apply {
                setMargins(dp(24), dp(24), dp(24), 0)
            })
            // No text, colour or background is set here, so its label and look come entirely from
            // the caller.
            val btnAction = TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 16f
            }
            root.addView(btnAction, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)).apply {
                setMargins(dp(24), dp(16), dp(24), dp(24))
            })
            // tvName, tvPrice and btnAction are all TextViews, so passing them in another order
            // would still compile and swap their roles.
            return DialDetailBinding(root, flBack, ivDial, tvName, tvPrice, progressBar, btnAction)
        }
    }
}
