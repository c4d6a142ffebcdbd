// Stand-in for the Goodix BLE DFU library (not served): reads the firmware image but has no DFU transport, so an update ends in onDfuError; only the members this app calls.
package com.goodix.ble.libcomx.transceiver;

public interface IFrameSender {
    boolean sendFrame(byte[] frame);
}
