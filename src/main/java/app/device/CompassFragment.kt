/*
 * Shows the compass layout through a view binding. Both lifecycle hooks are empty, so the fragment
 * only inflates its layout and does nothing else.
 */
package app.device

import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.velraro.app.hwearpro.R
import databinding.FragmentCompassBinding
import com.velraro.watch.utils.viewbindingdelegate.viewBinding

class CompassFragment :
    BaseFragment(R.layout.fragment_compass) {

    private val binding by viewBinding(FragmentCompassBinding::bind)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }
}
