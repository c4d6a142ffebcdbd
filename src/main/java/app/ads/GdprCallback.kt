/*
 * Handles the SDK's network check result: when it is true and the stored GDPR data level equals 2,
 * it opens the SDK's consent dialog; errors are ignored.
 */
package app.ads

import android.content.Context
import com.anythink.core.api.ATSDK
import com.anythink.core.api.NetTrafficeCallback

class GdprCallback(private val context: Context) : NetTrafficeCallback {
    override fun onResultCallback(result: Boolean) {
        if (result) {
            val dataConsentSet = ATSDK.getGDPRDataLevel(context)
            if (dataConsentSet == 2) {
                ATSDK.showGdprAuth(context);
            }
        }
    }

    override fun onErrorCallback(errorMsg: String) {
    }
}
