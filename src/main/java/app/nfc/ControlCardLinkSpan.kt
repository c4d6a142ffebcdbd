/*
 * A clickable text span that, when tapped, starts WebviewActivity from the held
 * ControlCardActivity with the integer extra KEY_TYPE set to 7; it keeps that activity reference
 * for its whole lifetime.
 */
package app.nfc

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.velraro.watch.ui.device.nfc.ControlCardActivity
import com.velraro.watch.ui.mine.setting.webview.WebviewActivity

class ControlCardLinkSpan(val activity: ControlCardActivity) : ClickableSpan() {
    override fun onClick(view: View) {
        val intent = Intent(activity, WebviewActivity::class.java)
        intent.putExtra("KEY_TYPE", 7)
        activity.startActivity(intent)
    }
}
