/*
 * Sets the fragment's deviceAdapter list with null entries removed, and a null list passes through
 * as null.
 */
package app.ui.clicks

import com.velraro.watch.network.bean.DialBean

class DialListCallback(val fragment: DeviceFragment) :
    Function1<List<DialBean?>?, Unit> {

    override fun invoke(dialBeans: List<DialBean?>?) {
        fragment.deviceAdapter?.setList(dialBeans?.filterNotNull())
    }
}
