/*
 * Declares two static fields for app-wide access: a BleConnection and an Application.
 */
package app;

import android.app.Application;

import app.ble.task.BleConnection;

public final class CoreApplication extends Application {
   public static BleConnection appComponent;
   public static Application instance;
}
