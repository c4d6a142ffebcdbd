/*
 * Builds the card background picker's view tree in code and returns it as a ViewBinding, with no
 * layout file inflated. inflate adds to a vertical LinearLayout, in this order, a 48 dp back
 * target, a card preview, a four-column grid of twelve ImageView tiles and a save TextView. The
 * order of the addView calls is the top-to-bottom order on screen. The tiles are handed back as a
 * list in grid order.
 */
package databinding

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.velraro.app.hwearpro.R

/**
 * Views of the card background screen, built in code: a title bar with the back button, the card
 * preview, a 4 × 3 grid of the twelve backgrounds and the save button.
 */
class CardBgShowBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val ivCard: ImageView,
    @JvmField val backgrounds: List<ImageView>,
    @JvmField val tvSave: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CardBgShowBinding {
            val context = inflater.context
            val density = context.resources.displayMetrics.density
            // Converts dp to pixels, rounding half up. At density 2.75, dp(48) = (132 +
            // 0.5).toInt() = 132 and dp(3) = (8.25 + 0.5).toInt() = 8.
            fun dp(value: Int) = (value * density + 0.5f).toInt()

            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(context.resources.getColor(R.color.cl_bg))
            }
            val flBack = FrameLayout(context).apply {
                // The fl_back id lets code that finds views by id reach this container. The glyph
                // is centred in a 48 dp square, so the whole square takes the tap.
                id = R.id.fl_back
                addView(TextView(context).apply {
                    text = "\u2039"
                    textSize = 28f
                    setTextColor(Color.BLACK)
                    gravity = Gravity.CENTER
                }, FrameLayout.LayoutParams(dp(48), dp(48)))
            }
            root.addView(flBack, LinearLayout.LayoutParams(dp(48), dp(48)))

            // Fixed 180 dp height at full width, less 24 dp margins on each side. No scale type is
            // set, so ImageView's default applies.
            val ivCard = ImageView(context).apply { id = R.id.iv_card }
            root.addView(ivCard, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(180)).apply {
                setMargins(dp(24), dp(16), dp(24), dp(16))
            })

            // Tiles have no row or column specs, so with four columns the twelve tiles fill three
            // rows, row by row.
            val grid = GridLayout(context).apply { columnCount = 4 }
            val backgrounds = ArrayList<ImageView>()
            for (i in 0 until 12) {
                val item = ImageView(context).apply {
                    // FIT_XY stretches each image into the 72 × 46 dp cell minus 3 dp padding on
                    // every side, giving 66 × 40 dp of image.
                    scaleType = ImageView.ScaleType.FIT_XY
                    setPadding(dp(3), dp(3), dp(3), dp(3))
                }
                grid.addView(item, GridLayout.LayoutParams().apply {
                    width = dp(72)
                    height = dp(46)
                    setMargins(dp(4), dp(4), dp(4), dp(4))
                })
                backgrounds.add(item)
            }
            // WRAP_CONTENT keeps the grid at its natural width, 4 × (72 + 4 + 4) = 320 dp, and
            // CENTER_HORIZONTAL centres it.
            root.addView(grid, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER_HORIZONTAL })

            val tvSave = TextView(context).apply {
                id = R.id.tv_save
                setText(R.string.ok)
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(context.resources.getColor(R.color.color_00aaff))
            }
            root.addView(tvSave, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)).apply {
                setMargins(dp(24), dp(24), dp(24), dp(24))
            })
            // Tile i sits at row i / 4, column i % 4. For example, index 5 is row 1, column 1.
            return CardBgShowBinding(root, flBack, ivCard, backgrounds, tvSave)
        }
    }
}
