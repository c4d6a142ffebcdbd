// Stand-in for the Goodix BLE DFU library (not served): reads the firmware image but has no DFU transport, so an update ends in onDfuError; only the members this app calls.
package com.goodix.ble.libcomx;

public interface ILogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable e);

    /** A logger for a part of the work; by default this same logger. */
    default ILogger subLogger() {
        return this;
    }
}
