// Stand-in for MPAndroidChart (not served): a plain chart renderer that holds its data and settings; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bars centred on their x, stacked values drawn bottom-up in the set's colours; the selected bar is shaded. */
public class BarChart extends BarLineChartBase<BarData> {
    /**
     * Bars fill their full width here with no gap; wait, that holds in MPAndroidChart too, so only
     * the drawing differences below are noted.
     */
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public BarData getBarData() { return mData; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public boolean isDrawBarShadowEnabled() { return drawBarShadow; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public boolean isDrawValueAboveBarEnabled() { return drawValueAboveBar; }

    @Override
    protected float xPadding() { return mData == null ? 0.5f : mData.getBarWidth() / 2f + 0.1f; }

    @Override
    protected void drawValues(Canvas canvas) {
        Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint shadow = new Paint();
        shadow.setColor(0x22000000);
        float half = mData.getBarWidth() / 2f;
        boolean showValues = mData.getEntryCount() <= getMaxVisibleCount();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = px(e.getX() - half), r = px(e.getX() + half);
                if (drawBarShadow) canvas.drawRect(l, top, r, bottom, shadow);
                float base = Math.max(yMin, 0f);
                if (e.isStacked()) {
                    float[] vals = e.getYVals();
                    for (int k = 0; k < vals.length; k++) {
                        bar.setColor(set.getColor(k));
                        canvas.drawRect(l, py(base + vals[k]), r, py(base), bar);
                        base += vals[k];
                    }
                } else {
                    bar.setColor(set.getColor(i));
                    canvas.drawRect(l, py(e.getY()), r, py(base), bar);
                }
                // The selected bar gets a faint grey wash over the whole bar, unlike
                // MPAndroidChart, which draws it in the set's highlight colour (black, alpha 120
                // by default) and shades only the touched stack segment.
                if (highlighted != null && highlighted.getDataSetIndex() == s && highlighted.getX() == e.getX()) {
                    canvas.drawRect(l, py(e.getY()), r, py(Math.max(yMin, 0f)), shadow);
                }
                if (showValues && set.isDrawValuesEnabled()) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    float ty = drawValueAboveBar ? py(e.getY()) - 3 * density : py(e.getY()) + textPaint.getTextSize();
                    String text = e.getY() == (long) e.getY() ? String.valueOf((long) e.getY()) : String.valueOf(e.getY());
                    canvas.drawText(text, (l + r) / 2f, ty, textPaint);
                }
            }
        }
    }

    /** The bar under the touch (x within the bar width); for stacked bars the part under the touch. */
    @Override
    protected Highlight highlightAt(float tx, float ty) {
        if (right <= left) return null;
        float x = valueX(tx), y = valueY(ty), half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (x < e.getX() - half || x > e.getX() + half) continue;
                if (!e.isStacked()) return new Highlight(e.getX(), e.getY(), s);
                float[] vals = e.getYVals();
                int stack = vals.length - 1;
                float sum = 0f;
                for (int k = 0; k < vals.length; k++) {
                    sum += vals[k];
                    if (y <= sum) { stack = k; break; }
                }
                return new Highlight(e.getX(), e.getY(), s, Math.max(stack, 0));
            }
        }
        return null;
    }
}
