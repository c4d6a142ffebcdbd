/*
 * Shows an unbind confirmation dialog with OK and cancel text views, each wired to its own
 * listener object built from this fragment and an integer code. The views are looked up in
 * onCreateView and kept in fields, so that onViewCreated, which runs afterwards, can attach the
 * listeners.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.clicks.ActionClickListener
import app.ui.clicks.NavigationClickListener
import com.velraro.app.hwearpro.R

class UnbindDialogFragment : DialogFragment() {
    interface UnbindDialogListener {
        fun onConfirm(view: View?)
        fun onCancel(view: View?)
    }

    @JvmField var listener: UnbindDialogListener? = null
    var okView: TextView? = null
    var cancelView: TextView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(R.color.common_transparent)
        val dialogview = inflater.inflate(R.layout.layout_unbind_top_dialog_view, container, false)
        okView = dialogview.findViewById(R.id.tv_ok)
        cancelView = dialogview.findViewById(R.id.tv_cancel)
        return dialogview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The null checks cover a layout lacking tv_ok or tv_cancel, in which case that button
        // gets no listener.
        if (null != okView) {
            okView!!.setOnClickListener(ActionClickListener(this, 10))
        }
        if (null != cancelView) {
            cancelView!!.setOnClickListener(NavigationClickListener(this, 6))
        }
    }

}
