/*
 * Shows a centered, non-cancelable progress dialog with a message, a progress bar and a percent
 * label. setMessage and setProgress can be called before the views exist. In that case they store
 * the value, and onCreate applies it once the layout is inflated.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import com.velraro.app.hwearpro.R

class ProgressDialog2(private val activity: Activity) : Dialog(activity) {

    private var messageView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null

    private var pendingMessage: CharSequence? = null
    /**
     * This defaults to 0, so onCreate shows 0% unless setProgress was called earlier.
     */
    private var pendingProgress: Int = 0

    fun setMessage(message: CharSequence) {
        if (messageView != null) {
            messageView?.text = message
        } else {
            pendingMessage = message
        }
    }

    fun setProgress(progress: Int) {
        if (progressBar != null) {
            progressBar?.progress = progress
            // The label shows the same value as a percent.
            progressText?.text = "$progress%"
        } else {
            pendingProgress = progress
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_progress)

        setCancelable(false)
        window?.setGravity(Gravity.CENTER)

        // 固定窗口大小和无背景色
        window!!.let { win ->
            val lp = win.attributes
            lp.width = (activity.windowManager.defaultDisplay.width.toFloat() * 0.8f).toInt()
            onWindowAttributesChanged(lp) // 应用布局参数
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // 绑定视图
        messageView = findViewById(R.id.tv_message)
        progressBar = findViewById(R.id.progress_bar)
        progressText = findViewById(R.id.tv_progress)

        // 初始化延迟设置的属性
        pendingMessage?.let { setMessage(it) }
        // This always runs. For example, setProgress(45) before show() leaves pendingProgress at
        // 45, which now sets the bar to 45 and the label to "45%".
        setProgress(pendingProgress)
    }
}
