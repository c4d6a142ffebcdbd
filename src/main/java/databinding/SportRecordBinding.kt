package databinding

import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * View binding of R.layout.activity_device_sport_record (root ConstraintLayout; children back_iv (ImageView), category_tv (TextView), radioGroup (RadioGroup), range (View), viewPager (ViewPager2)).
 */
class SportRecordBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backIv: ImageView,
    @JvmField val categoryTv: TextView,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val range: View,
    @JvmField val viewPager: ViewPager2
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
