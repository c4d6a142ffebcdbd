package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_generate_card2 (root LinearLayoutCompat; children back_iv (ImageView), tvContent1 (TextView)).
 */
class GenerateCard2Binding(
    private val rootView: LinearLayoutCompat,
    @JvmField val backIv: ImageView,
    @JvmField val tvContent1: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView

    /** The progress text under the name the generate timer uses. */
    val tvProgress: TextView get() = tvContent1
}
