package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import de.hdodenhof.circleimageview.CircleImageView
import pl.droidsonroids.gif.GifImageView

/**
 * View binding of R.layout.activity_ecg_report (root LinearLayout; children back_iv (ImageView), cv_head (CircleImageView), gif_imv_ecg (GifImageView), recycleView (RecyclerView), recycleViewPerson (RecyclerView), tv_checktime (TextView)).
 */
class EcgReportBinding(
    private val rootView: LinearLayout,
    @JvmField val backIv: ImageView,
    @JvmField val cvHead: CircleImageView,
    @JvmField val gifImvEcg: GifImageView,
    @JvmField val recycleView: RecyclerView,
    @JvmField val recycleViewPerson: RecyclerView,
    @JvmField val tvChecktime: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
