/*
 * Draws a ring with a gap at the bottom and two progress arcs over it; each arc moves to a new
 * value through its own 500 ms linear animation. XML attributes set the colours, stroke width and
 * gap size in the constructor, and the setters change them later and request a redraw.
 * setProgressA and setProgressB animate from the current value to the target, and the animator
 * listeners write the fields that onDraw reads.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.velraro.watch.R;

public class RingProgressView extends View{

    public Paint paint;
    public int max = 100;//最大进度
    public int bgColor;//圆环色
    public int progressAColor;//进度A色
    public int progressBColor;//进度B色
    public int circleWidth;//圆环宽度
    public int progressA = 0;//进度A
    public int progressB = 0;//进度B
    public int arcAngle = 120; //缺口角度
    public ValueAnimator animatorA;
    public ValueAnimator animatorB;

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Only attributes actually set in XML appear in this loop, so any absent ones keep their
        // Java initial values: 0 for the colours and the width, 120 for arcAngle.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.b, 0, 0);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                bgColor = a.getColor(attr, 0xFFCCCCCC);
            } else if (attr == 1) {
                progressAColor = a.getColor(attr, 0xFF0000FF);
            } else if (attr == 2) {
                progressBColor = a.getColor(attr, 0xFF0000FF);
            } else if (attr == 3) {
                circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics()));
            } else if (attr == 4){
                arcAngle = a.getInteger(attr, 120);
            }
        }
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(circleWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The paint's stroke width is copied from circleWidth only here, so later width changes
        // must go through setCircleWidth, which updates the paint too.
        paint.setStrokeCap(Paint.Cap.ROUND);

        initAnimators();
    }

    public void initAnimators() {
        animatorA = ValueAnimator.ofInt(100);
        animatorA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Redraws only when the integer value changes, which skips frames that would paint
                // the same arc.
                if(progressA != (int) animation.getAnimatedValue()) {
                    progressA = (int) animation.getAnimatedValue();
                    invalidate();
                }
            }
        });
        animatorA.setInterpolator(new LinearInterpolator());
        animatorA.setDuration(500);
        animatorB = ValueAnimator.ofInt(100);
        animatorB.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(progressB != (int) animation.getAnimatedValue()) {
                    progressB = (int) animation.getAnimatedValue();
                    invalidate();
                }
            }
        });
        animatorB.setInterpolator(new LinearInterpolator());
        animatorB.setDuration(500);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int centre = getWidth()/2;
        // Subtracting half the stroke keeps the stroke inside the view; using the width as the
        // centre on both axes relies on onMeasure keeping the view square.
        int radius = centre-circleWidth/2;

        RectF rectF = new RectF(centre-radius, centre-radius, centre+radius, centre+radius);

        paint.setColor(bgColor);
        // Canvas angles run clockwise from 3 o'clock, so 90 is the bottom; with arcAngle 120 the
        // ring starts at 150 and sweeps 240, leaving a 120 degree gap centred at the bottom.
        canvas.drawArc(rectF, 90+arcAngle/2, 360-arcAngle, false, paint);

        paint.setColor(progressBColor);
        // This uses integer math: progress 50 of max 100 sweeps 240*50/100 = 120 degrees. A is
        // drawn after B, so A covers B where they overlap.
        canvas.drawArc(rectF, 90+arcAngle/2, (360-arcAngle)*progressB/max, false, paint);

        paint.setColor(progressAColor);
        canvas.drawArc(rectF, 90+arcAngle/2, (360-arcAngle)*progressA/max, false, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Both sides take the smaller of the two spec sizes, whatever the spec modes are.
        int w = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(w, w);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setCircleWidth(int circleWidth) {
        // The argument is in dp and is converted to pixels, so 6 at density 2 gives 12 px;
        // invalidate is enough because onDraw works out the radius again.
        this.circleWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources().getDisplayMetrics());
        paint.setStrokeWidth(this.circleWidth);
        invalidate();
    }

    public void setProgressA(int progressA) {
        // The input is scaled by max/100, clamped to 0..100 and animated from the current value;
        // with max 100, 150 becomes 100 and -5 becomes 0.
        int progress = progressA * this.max / 100;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        animatorA.setIntValues(this.progressA, progress);
        animatorA.start();
    }

    public void setProgressAColor(int progressAColor) {
        this.progressAColor = progressAColor;
        invalidate();
    }

    public void setProgressBColor(int progressBColor) {
        this.progressBColor = progressBColor;
        invalidate();
    }

    public void setProgressB(int progressB) {
        // Applies the same scaling, clamping and animation as setProgressA, but to the B arc.
        int progress = progressB * this.max / 100;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        animatorB.setIntValues(this.progressB, progress);
        animatorB.start();
    }
}
