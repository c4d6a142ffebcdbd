/*
 * Turns the send-code response into a toast: a success message for 200, a specific message for
 * 1016, 1017, 1021 and 1022, and nothing for any other code.
 */
package app.login

import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.BaseResp

class SendCodeResultHandler constructor(private val view: ForgetPassViewModel) : (BaseResp) -> Unit {
    override fun invoke(t: BaseResp) {
        when {
            t.code == 200 -> view.showToastRes(R.string.send_success)
            t.code == 1016 -> view.showToastRes(R.string.msg_code_1016)
            t.code == 1017 -> view.showToastRes(R.string.msg_code_1017)
            t.code == 1021 -> view.showToastRes(R.string.msg_code_1021)
            t.code == 1022 -> view.showToastRes(R.string.msg_code_1022)
        }
    }
}
