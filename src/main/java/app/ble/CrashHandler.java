/*
 * Records uncaught exceptions in crash.log under the app's storage root, then passes each one to
 * the handler that was the default when this object was built. An entry holds a timestamp, app and
 * device details, a blank line, the stack trace and a separator line. context must be set before a
 * crash arrives, because writeDeviceInfo reads it.
 */
package app.ble;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.storage.StorageHelper;
import app.text.StringHelper;
import app.util.PathUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Context context;
    /**
     * Captured at construction, so it holds the previous default handler; forwarding to it after
     * logging keeps the platform's normal crash handling.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public static volatile CrashHandler instance;

    public final void writeCrashLog(final Throwable e) throws IOException {
        final String logDirPath = StringHelper.concat(StorageHelper.getRootDir().toString(), File.separator, "log", File.separator);
        final File logFileDir = new File(logDirPath);
        if (!logFileDir.exists()) {
            logFileDir.mkdirs();
        }
        final String logFilePath = PathUtils.concat(logDirPath, "crash.log");
        final File logFile = new File(logFilePath);
        try {
            final String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            // Opened in append mode, so entries from earlier crashes stay in the file.
            final PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(logFile, true)));
            pw.println(dateString);
            writeDeviceInfo(pw);
            pw.println();
            e.printStackTrace(pw);
            pw.println("============================================================================");
            pw.close();
        } catch (Exception exc) {
            app.helpers.DebugLog.f("dump crash info failed");
        }
    }

    public final void writeDeviceInfo(final PrintWriter pw) throws PackageManager.NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        pw.print("App_version: ");
        // Gives lines such as App_version: 1.2_12, which is the version name and the version code
        // joined by an underscore.
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);
        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);
        pw.print("Model: ");
        pw.println(Build.MODEL);
        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        try {
            writeCrashLog(ex);
        } catch (IOException ioErr) {
            ioErr.printStackTrace();
        }
        defaultHandler.uncaughtException(thread, ex);
    }
}
