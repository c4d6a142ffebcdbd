// Stand-in for the Goodix BLE DFU library (not served): reads the firmware image but has no DFU transport, so an update ends in onDfuError; only the members this app calls.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

public interface DfuProgressCallback {
    void onDfuStart();

    void onDfuProgress(int progress);

    void onDfuComplete();

    void onDfuError(String message, Error error);
}
