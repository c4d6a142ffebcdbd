/*
 * Delivers GIF drawable events on the main thread: each message either invalidates the drawable or
 * notifies its frame listeners. The drawable is held weakly, so queued messages don't keep it
 * alive, and messages arriving after it is collected are dropped.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.b_2;

public final class GifInvalidateHandler extends Handler {
    public final WeakReference<b_2> drawableRef;

    public GifInvalidateHandler(b_2 drawable) {
        super(Looper.getMainLooper());
        drawableRef = new WeakReference<>(drawable);
    }

    // A message of -1 requests a redraw; any other message notifies the frame listeners.
    @Override
    public final void handleMessage(Message msg) {
        b_2 gifDrawable = drawableRef.get();
        if (gifDrawable == null) {
            return;
        }
        if (msg.what == -1) {
            gifDrawable.invalidateSelf();
        } else {
            // Listeners are called in the iteration order of the drawable's collection, on the
            // main looper thread.
            for (FrameListener listener : gifDrawable.z) {
                listener.onFrame();
            }
        }
    }
}
