/*
 * Callback that stores a QR code configuration on the activity and, when its content is not blank,
 * draws that content as a QR bitmap into the image view.
 */
package app.nucleic

import com.velraro.watch.model.db.config.NucleicCodeConfig
import com.velraro.watch.ui.device.nucleic.NucleicAcidCodeActivity

/**
 * 二维码模块：二维码位图更新器
 */
class NucleicCodeBitmapUpdater(
    private val activity: NucleicAcidCodeActivity
) : (NucleicCodeConfig?) -> Unit {

    override fun invoke(config: NucleicCodeConfig?) {
        activity.codeConfig = config
        if (config == null || config.content.isBlank()) return

        // If createQrCodeBitmap returns null, the image view keeps whatever it showed before.
        val bitmap = activity.createQrCodeBitmap(activity.codeConfig!!.content) ?: return
        activity.binding.qrCodeImage.setImageBitmap(bitmap)
    }
}
