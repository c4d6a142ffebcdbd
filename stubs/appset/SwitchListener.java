// Stand-in for the obfuscated play-services-appset callback binder (not served) that app/util/CommonUtils.accept hands to the remote side; a reply from the remote side completes the task.
package appset;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SwitchListener extends Binder {
    public final TaskCompletionSource taskCompletionSource;

    public SwitchListener(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        taskCompletionSource.trySetResult(null);
        return true;
    }
}
