/*
 * Closes the scan screen and returns the first scan result, but only once that result carries a
 * non-empty original value.
 */
package app.qrcard;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.ml.scan.HmsScan;
import com.velraro.watch.ui.device.qrcard.ScanQrcodeActivity;

public final class ScanResultCallback implements OnResultCallback {
    public final ScanQrcodeActivity activity;

    public ScanResultCallback(ScanQrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(HmsScan[] result) {
        final Activity activity = this.activity;
        final int flag = ScanQrcodeActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An empty array, a null first entry or an empty value is ignored and the activity stays
        // open; only result[0] is returned, under the key scanResult with RESULT_OK.
        if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
            final Intent data = new Intent();
            data.putExtra("scanResult", result[0]);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
