package toast;

import android.widget.Toast;

/** Holds the toast shown last, so the next one can cancel it before it is shown. */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** The toast shown last, or null. */
    public static Toast currentToast;
}
