/*
 * Clips an image view to a rounded rectangle whose four corners can have separate radii.
 * initAttributes reads the radii, onLayout stores the laid-out size, and onDraw builds the clip
 * path from both before the image itself is drawn.
 */
package com.velraro.watch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velraro.watch.R;

public class RadiusImageView extends AppCompatImageView {
    public int bottomLeftRadius;
    public int bottomRightRadius;
    public int defaultRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public float viewHeight;
    public float viewWidth;

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initAttributes(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RadiusImageView);
        // A corner radius of 0 counts as unset and takes defaultRadius below, so no corner can be
        // square while defaultRadius is nonzero.
        defaultRadius = typedArray.getDimensionPixelOffset(2, 0);
        topLeftRadius = typedArray.getDimensionPixelOffset(1, 0);
        topRightRadius = typedArray.getDimensionPixelOffset(4, 0);
        bottomRightRadius = typedArray.getDimensionPixelOffset(3, 0);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(0, 0);
        if (topLeftRadius == 0) {
            topLeftRadius = defaultRadius;
        }
        if (topRightRadius == 0) {
            topRightRadius = defaultRadius;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = defaultRadius;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = defaultRadius;
        }
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int max = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int max2 = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        // The path is clipped only when the corners fit: e.g. a view with all radii 20 needs width
        // at least 40 and height over 40. Before the first layout both sizes are 0, so nothing is
        // clipped.
        if (viewWidth >= max && viewHeight > max2) {
            Path path = new Path();
            path.moveTo((float) topLeftRadius, 0.0f);
            path.lineTo(viewWidth - topRightRadius, 0.0f);
            // Each corner is a quadratic curve using the view's corner point as control point,
            // starting and ending one radius away along the two edges.
            path.quadTo(viewWidth, 0.0f, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo((float) bottomLeftRadius, viewHeight);
            path.quadTo(0.0f, viewHeight, 0.0f, viewHeight - bottomLeftRadius);
            path.lineTo(0.0f, (float) topLeftRadius);
            path.quadTo(0.0f, 0.0f, (float) topLeftRadius, 0.0f);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The size is cached here, after layout, for onDraw to read.
        viewWidth = (float) getWidth();
        viewHeight = (float) getHeight();
    }
}
