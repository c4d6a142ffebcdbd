// Stand-in for the Goodix BLE DFU library (not served): connects to the watch in boot mode, hands it the whole firmware image and reports progress and the end (EasyDfu2); only the members this app calls.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

public interface DfuProgressCallback {
    void onDfuStart();

    void onDfuProgress(int progress);

    void onDfuComplete();

    void onDfuError(String message, Error error);
}
