/*
 * Shows a full-width text input sheet at the bottom of the screen, titled by getTitle and
 * prefilled by getInitialText. Cancel dismisses without a callback. OK passes the current EditText
 * content to onConfirm and leaves the dialog open.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.velraro.app.hwearpro.R

abstract class EditDialog(activity: Activity) : Dialog(activity), View.OnClickListener {

    /**
     * These fields are public so subclasses can reach the views. They are set only in onCreate,
     * and reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tvTitle: TextView
    lateinit var etMessage: EditText
    lateinit var tvCancel: TextView
    lateinit var tvOk: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_edit)
        setCancelable(false)
        // 设置窗口属性，确保充满屏幕宽度
        window!!.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Assigning attributes back to the window makes it apply the changed width, height and
            // gravity.
            attributes = params
        }

        this.tvTitle = findViewById(R.id.tv_title)
        this.etMessage = findViewById(R.id.et_message)
        this.tvCancel = findViewById(R.id.tv_cancel)
        this.tvOk = findViewById(R.id.tv_ok)

        tvTitle.text = getTitle()
        etMessage.setText(getInitialText())
        // Puts the cursor after the last character: an initial text of 5 characters gives position
        // 5, and empty text gives 0.
        etMessage.setSelection(etMessage.text.length)

        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_ok -> onConfirm(etMessage.text.toString())
        }
    }

    /**
     * 返回弹窗标题。
     * **强制子类实现**，不允许为空。
     */
    abstract fun getTitle(): String

    /**
     * 返回初始输入框内容。
     * **强制子类实现**，允许返回空字符串。
     */
    abstract fun getInitialText(): String

    /**
     * 用户点击确定后回调。
     * @param text 输入框最终内容
     * **强制子类实现**，子类需处理业务逻辑并决定是否 dismiss。
     */
    abstract fun onConfirm(text: String)
}
