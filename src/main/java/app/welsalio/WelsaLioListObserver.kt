/*
 * Observer function that hands each emitted grade list, possibly null, to the member-center
 * activity's adapter.
 */
package app.welsalio

import com.velraro.watch.network.bean.WelsaLioBean
import com.velraro.watch.ui.mine.member.MemberCenterActivity

class WelsaLioListObserver constructor(private val activity: MemberCenterActivity) : (List<WelsaLioBean>?) -> Unit {
    override fun invoke(list: List<WelsaLioBean>?) {
        activity.adapter.setList(list)
    }
}
