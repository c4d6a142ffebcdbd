/*
 * Holds a start and end RectF with a start and end float as public mutable fields; the constructor
 * only stores the given references.
 */
package app.image.crop;

import android.graphics.RectF;

public final class RectTransition {

    public RectF endRect;
    public float endValue;
    public RectF startRect;
    public float startValue;

    public RectTransition(RectF startRect, RectF endRect, float startValue, float endValue) {
        this.startRect = startRect;
        this.endRect = endRect;
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
