// Stand-in for Huawei HMS Scan Kit (not served): makes and reads barcodes with zxing core; only the members this app calls.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
