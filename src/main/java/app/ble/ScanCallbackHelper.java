/*
 * Sets a scan settings builder to report every advertisement that matches the filters.
 */
package app.ble;

import android.bluetooth.le.ScanSettings;

public final class ScanCallbackHelper {
    public static void applyAllMatches(ScanSettings.Builder builder) {
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
    }
}
