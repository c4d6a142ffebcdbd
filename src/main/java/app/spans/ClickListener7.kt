package app.spans

import android.app.Activity
import android.content.Intent
import app.device2.SpanTextBuilder
import com.velraro.watch.ui.mine.setting.webview.WebviewActivity

/** The privacy-policy link of the agreement text: opens the policy page (KEY_TYPE 1). */
class ClickListener7(private val activity: Activity) : SpanTextBuilder.OnSpanClick {
    override fun onClick() {
        val intent = Intent(activity, WebviewActivity::class.java)
        intent.putExtra("KEY_TYPE", 1)
        activity.startActivity(intent)
    }
}
