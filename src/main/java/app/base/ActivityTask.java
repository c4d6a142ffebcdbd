/*
 * Deferred step that, when run, attaches the controller's signal collector to the given activity;
 * both are fixed at construction.
 */
package app.base;

import android.app.Activity;

public final class ActivityTask implements Runnable {
    public final BaseController presenter;

    public final Activity activity;

    public ActivityTask(BaseController presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.presenter.signalCollector.attach(this.activity);
    }
}
