// Stand-in for MPAndroidChart (not served): a plain chart renderer that holds its data and settings; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** A chart with x and y axes: maps values to the content rectangle and draws axes, grid and labels. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean scaleXEnabled = true, scaleYEnabled = true, pinchZoom;
    private boolean drawGridBackground;
    private int maxVisibleCount = 100;
    protected final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Content rectangle and the value window mapped onto it (set at each draw). */
    protected float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) { this(context, null); }

    public BarLineChartBase(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        axisPaint.setColor(0xFFBBBBBB);
        axisPaint.setStrokeWidth(density);
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public YAxis getAxis(YAxis.AxisDependency which) { return which == YAxis.AxisDependency.LEFT ? axisLeft : axisRight; }

    /**
     * Both flags and pinchZoom are only stored; unlike MPAndroidChart, this stub has no drag or
     * pinch-zoom gestures, so the chart never scales.
     */
    public void setScaleEnabled(boolean enabled) { scaleXEnabled = enabled; scaleYEnabled = enabled; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setMaxVisibleValueCount(int count) { maxVisibleCount = count; }
    public int getMaxVisibleCount() { return maxVisibleCount; }

    /** Extra x room on each side (bars need half a bar width). */
    protected float xPadding() { return 0f; }

    protected void computeWindow() {
        float pad = 6f * density, text = textPaint.getTextSize();
        boolean legendTop = legend.isEnabled() && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean legendBottom = legend.isEnabled() && !legendTop;
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean rightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled();
        // A fixed width of five zeros is kept for each side's labels, unlike MPAndroidChart, which
        // measures the widest formatted label.
        left = pad + (leftLabels ? textPaint.measureText("00000") : 0f);
        right = getWidth() - pad - (rightLabels ? textPaint.measureText("00000") : 0f);
        top = pad + (legendTop ? text + 6 * density : 0f) + (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? text + 4 * density : 0f);
        bottom = getHeight() - pad - (legendBottom ? text + 6 * density : 0f)
                - (xAxis.isEnabled() && xAxis.getPosition() != XAxis.XAxisPosition.TOP ? text + 4 * density : 0f);

        xMin = Float.isNaN(xAxis.getAxisMinimum()) ? mData.getXMin() - xPadding() : xAxis.getAxisMinimum();
        xMax = Float.isNaN(xAxis.getAxisMaximum()) ? mData.getXMax() + xPadding() : xAxis.getAxisMaximum();
        if (xMax <= xMin) { xMin -= 0.5f; xMax += 0.5f; }
        // Zero is always pulled into the range, and spaceBottom is applied only below a negative
        // minimum. MPAndroidChart starts from the data minimum and adds spaceBottom percent
        // whenever no minimum is set.
        float dataMin = Math.min(mData.getYMin(), 0f), dataMax = mData.getYMax();
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? dataMin : axisLeft.getAxisMinimum();
        yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? dataMax : axisLeft.getAxisMaximum();
        float range = yMax - yMin;
        if (range <= 0f) range = Math.max(1f, Math.abs(yMax));
        if (Float.isNaN(axisLeft.getAxisMinimum()) && yMin < 0f) yMin -= range * axisLeft.getSpaceBottom() / 100f;
        if (Float.isNaN(axisLeft.getAxisMaximum())) yMax = yMin + range * (1f + axisLeft.getSpaceTop() / 100f);
    }

    protected float px(float x) { return left + (x - xMin) / (xMax - xMin) * (right - left); }
    protected float py(float y) { return bottom - (y - yMin) / (yMax - yMin) * (bottom - top); }
    protected float valueX(float px) { return xMin + (px - left) / (right - left) * (xMax - xMin); }
    protected float valueY(float py) { return yMin + (bottom - py) / (bottom - top) * (yMax - yMin); }

    @Override
    protected void drawChart(Canvas canvas) {
        computeWindow();
        if (right <= left || bottom <= top) return;
        if (drawGridBackground) {
            Paint bg = new Paint();
            bg.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, bg);
        }
        drawYAxis(canvas, axisLeft, left, Paint.Align.RIGHT);
        // The right axis reuses the left axis's range, unlike MPAndroidChart, which gives each
        // axis its own range from the sets that depend on it.
        drawYAxis(canvas, axisRight, right, Paint.Align.LEFT);
        drawXAxis(canvas);
        drawValues(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(x, top, x, bottom, axisPaint);
        // Labels split the range evenly, and the force flag is ignored. MPAndroidChart rounds the
        // step to a readable interval unless labels are forced.
        int count = axis.getLabelCount();
        float step = (yMax - yMin) / (count - 1);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
            count = (int) Math.floor((yMax - yMin) / step) + 1;
        }
        textPaint.setTextAlign(align);
        textPaint.setColor(axis.getTextColor());
        for (int i = 0; i < count; i++) {
            float v = yMin + i * step, y = py(v);
            // Grid lines come only from the left axis, unlike MPAndroidChart, which also draws the
            // right axis's grid lines when they are enabled.
            if (axis.isDrawGridLinesEnabled() && axis == axisLeft) canvas.drawLine(left, y, right, y, axisPaint);
            if (axis.isDrawLabelsEnabled()) {
                float tx = align == Paint.Align.RIGHT ? x - 3 * density : x + 3 * density;
                canvas.drawText(axis.getFormattedLabel(v), tx, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean atTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = atTop ? top : bottom;
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, y, right, y, axisPaint);
        if (!xAxis.isDrawLabelsEnabled() && !xAxis.isDrawGridLinesEnabled()) return;
        float step = (xMax - xMin) / Math.max(1, xAxis.getLabelCount() - 1);
        if (xAxis.isGranularityEnabled() && step < xAxis.getGranularity()) step = xAxis.getGranularity();
        float first = xAxis.isGranularityEnabled() ? (float) Math.ceil(xMin / step) * step : xMin;
        float shift = xAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(xAxis.getTextColor());
        for (float v = first; v <= xMax + 1e-3f; v += step) {
            float x = px(v + shift);
            if (x < left - 1 || x > right + 1) continue;
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, top, x, bottom, axisPaint);
            if (xAxis.isDrawLabelsEnabled()) {
                float ty = atTop ? top - 4 * density : bottom + textPaint.getTextSize() + 2 * density;
                canvas.drawText(xAxis.getFormattedLabel(v), x, ty, textPaint);
            }
        }
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawValues(Canvas canvas);
}
