/*
 * Unrelated helpers that share no state: a factory for a fragment view-binding property, an
 * executor wrapper tied to a future, a cubic easing curve, and a compare-and-set retry loop over a
 * field updater.
 */
package app.helpers;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;


import com.velraro.watch.utils.viewbindingdelegate.FragmentViewBindingProperty;

import kotlin.jvm.functions.Function1;

import util.executor.DirectExecutor;
import futures.FutureBase;
import futures.RejectionPropagatingExecutor;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CommonUtils {

    public static final <F extends Fragment, T extends ViewBinding> FragmentViewBindingProperty<F, T> viewBinding(F $this$viewBinding, Function1<? super F, ? extends T> onActivity) {
        Intrinsics.checkNotNullParameter($this$viewBinding, "<this>");
        return new FragmentViewBindingProperty<>(onActivity);
    }

    public static Executor wrapExecutor(Executor $this$wrapExecutor, FutureBase future) {
        // getClass() is called only so a null executor throws NullPointerException here.
        $this$wrapExecutor.getClass();
        // The direct executor is returned unwrapped; any other executor is wrapped together with
        // the future.
        return $this$wrapExecutor == DirectExecutor.INSTANCE ? $this$wrapExecutor : new RejectionPropagatingExecutor($this$wrapExecutor, future);
    }

    public static float easeInOutCubic(
            float progress,
            float startValue,
            float endValue
    ) {
        // t reaches 1 at half of endValue and the curve height is startValue/2 per half; progress
        // 25, endValue 100, startValue 1 gives t 0.5, c 0.5, result 0.5 × 0.125 = 0.0625.
        float t = progress / (endValue / 2.0f);
        float c = startValue / 2.0f;
        if (t < 1.0f) {
            float easedProgress = c * t * t * t + 0.0f;
            return easedProgress;
        } else {
            // With progress 75 and the same inputs, t is 1.5, (t − 2)³ is −0.125, plus 2 is 1.875,
            // times 0.5 gives 0.9375; at t = 2 the result equals startValue.
            float easedProgress = c * ((t - 2.0f) * (t - 2.0f) * (t - 2.0f) + 2.0f) + 0.0f;
            return easedProgress;
        }
    }

    // Retries the swap for as long as the field still holds the expected value.
    public static boolean compareAndSetLoop(
            AtomicReferenceFieldUpdater updater,
            Object target,
            Object expected,
            Object update
    ) {
        while (true) {
            if (updater.compareAndSet(target, expected, update)) {
                return true;
            }
            // The check uses identity, so a field holding an equal but different object ends the
            // loop with false.
            if (updater.get(target) != expected) {
                return false;
            }
        }
    }
}
