/*
 * Converts a CaptureCallbackBase into Camera2 capture callbacks and appends them to a list
 * supplied by the caller.
 */
package app.runnable;

import java.util.ArrayList;

import camera.impl.CaptureCallbackBase;
import camera.impl.CaptureCallbackGroup;

public final class CaptureCallbacks {
 
    public static void addToCaptureList(CaptureCallbackBase base,ArrayList arrayList) {
        if (base instanceof CaptureCallbackGroup) {
           CaptureCallbackGroup captureCallbackContainer = (CaptureCallbackGroup) base;
            captureCallbackContainer.getClass();
            throw null;
        } else if (base instanceof CaptureCallbackWrapper) {
            // A wrapper contributes the Camera2 callback it already holds rather than a new
            // object. Any other base type is adapted through CaptureCallbackAdapter.
            arrayList.add(((CaptureCallbackWrapper) base).callback);
        } else {
            arrayList.add(new CaptureCallbackAdapter(base));
        }
    }
}
