/*
 * Creates an ImageWriter for a Surface with the given max image count and format. On API 26 and
 * higher it calls a reflected static newInstance; below 26 it throws a RuntimeException naming the
 * running API level.
 */
package app.util;

import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import androidx.appcompat.widget.t0_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ImageWriterCompat {
    public static ImageWriter newInstance2(Surface surface, final int i, final int i2) {
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            final Method newInstanceMethod = ImageWriterReflection.newInstanceMethod;
            final Object noResult = null;
            Object invoke = noResult;
            if (sdkInt >= 26) {
                try {
                    invoke = newInstanceMethod.invoke(null, surface, i, i2);
                    // getClass() turns a null reflective result into a NullPointerException
                    // instead of returning null.
                    invoke.getClass();
                    return (ImageWriter)invoke;
                }
                catch (final IllegalAccessException | InvocationTargetException exception) {
                    // The caught reflective exception becomes the cause of the RuntimeException
                    // thrown below.
                    invoke = exception;
                }
            }
            throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", (Throwable)invoke);
        }
        if (sdkInt < 29) {
            throw new RuntimeException(Strings.concat3("Unable to call newInstance(Surface, int, int) on API ", sdkInt,
                    ". Version 26 or higher required."));
        }
        return t0_2.a(surface, i, i2);
    }
}
