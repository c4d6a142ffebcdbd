package device

import androidx.fragment.app.Fragment

/**
 * Base of the device-tab fragments whose "custom dial" entry (bravazo.NavClickListener 1) opens
 * DialCustomActivity from the fragment's context.
 */
open class DeviceBaseFragment : Fragment()
