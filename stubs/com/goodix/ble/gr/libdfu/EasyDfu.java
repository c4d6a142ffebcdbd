// Stand-in for the Goodix BLE DFU library (not served): only the frame-send accessor MultiCallbackAdapter calls; with no DFU transport in this build a frame is never sent (false).
package com.goodix.ble.gr.libdfu;

public class EasyDfu {
    public static boolean a(EasyDfu dfu, byte[] frame) {
        return false;
    }
}
