/*
 * Answers lifecycle questions about Android activities and converts density-independent pixels to
 * pixels. isContextAlive and isFragmentTagAbsent both build on isActivityDestroyed, which treats a
 * null activity as destroyed, so UI work can be gated on a single check.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

public final class ActivityUtils {
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        }
        // Only one level of wrapping is unwrapped; a context that neither is an Activity nor
        // directly wraps one is reported alive.
        if ((context instanceof ContextWrapper) && (((ContextWrapper) context).getBaseContext() instanceof Activity)) {
            return !isActivityDestroyed((Activity) ((ContextWrapper) context).getBaseContext());
        }
        return true;
    }
    public static boolean isFragmentTagAbsent(FragmentActivity activity, String fragmentTag) {
        // The destroyed check short-circuits, so a null activity returns false without touching
        // the fragment manager.
        return !isActivityDestroyed(activity) && activity.getSupportFragmentManager().findFragmentByTag(fragmentTag) == null;
    }
    public static int dpToPx(Context context, float dp) {
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative results to nearest: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) ((dp * scale) + 0.5f);
    }
}
