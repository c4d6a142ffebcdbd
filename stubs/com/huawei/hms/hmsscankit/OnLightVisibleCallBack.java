// Stand-in for Huawei HMS Scan Kit (not served): makes and reads barcodes with zxing core; only the members this app calls.
package com.huawei.hms.hmsscankit;

/** Told whether the flashlight button should be shown. */
public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
