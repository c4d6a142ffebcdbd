// Stand-in for the Goodix BLE DFU library (not served): connects to the watch in boot mode, hands it the whole firmware image and reports progress and the end (EasyDfu2); only the members this app calls.
package com.goodix.ble.libcomx.transceiver;

public interface IFrameSender {
    boolean sendFrame(byte[] frame);
}
