// Stand-in for the Goodix BLE DFU library (not served): connects to the watch in boot mode, hands it the whole firmware image and reports progress and the end (EasyDfu2); only the members this app calls.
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
