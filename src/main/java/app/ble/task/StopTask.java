/*
 * Runnable chosen by mode: mode 0 calls onComplete on a PushDataCallback target, and any other
 * mode stops the ecgGifDrawable of an EcgReportActivity target if one is set.
 */
package app.ble.task;

import com.velraro.watch.ui.home.ecg.ecgreport.EcgReportActivity;

import callback.PushDataCallback;

public final class StopTask implements Runnable {
    public final int mode;
    public final Object target;

    public StopTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // The target must match the mode; for example StopTask(activity, 0) throws
        // ClassCastException when run.
        switch (this.mode) {
            case 0:
                {
                    PushDataCallback blePushDataCallback = (PushDataCallback) this.target;
                    blePushDataCallback.onComplete();
                    return;
                }
            default:
                {
                    EcgReportActivity activity = (EcgReportActivity) this.target;
                    pl.droidsonroids.gif.GifDrawable gifDrawable = activity.ecgGifDrawable;
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                    }
                    return;
                }
        }
    }
}
