package databinding

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_edit_card_name (root ConstraintLayout; children back_iv (ImageView), et_name (EditText), tv_save (TextView)).
 */
class EditCardNameBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backIv: ImageView,
    @JvmField val etName: EditText,
    @JvmField val tvSave: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
