/*
 * Shows the connect-device layout in a DialogFragment that back press and outside touch cannot
 * cancel.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

class ConnectDeviceDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent window background leaves only the inflated layout visible. The layout is
        // inflated without being attached to container.
        dialog?.window?.setBackgroundDrawableResource(com.velraro.app.hwearpro.R.color.common_transparent)
        return inflater.inflate(com.velraro.app.hwearpro.R.layout.dialog_connect_device, container, false)
    }
}
