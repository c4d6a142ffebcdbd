/*
 * Puts a BLE scan settings builder into sticky match mode, which needs stronger, repeated
 * sightings.
 */
package app.ble;

import android.bluetooth.le.ScanSettings;

public final class ScanMatchHelper {
    public static void applyStickyMode(ScanSettings.Builder builder) {
        builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
    }
}
