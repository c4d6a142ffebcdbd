package databinding

import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * View binding of R.layout.activity_calories (root ConstraintLayout; children back_iv (ImageView), radioGroup (RadioGroup), range (View), viewPager (ViewPager2)).
 */
class ActivityCaloriesBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backIv: ImageView,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val range: View,
    @JvmField val viewPager: ViewPager2
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
