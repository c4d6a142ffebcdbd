// Stand-in for MPAndroidChart (not served): a plain chart renderer that holds its data and settings; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Lines through each set's points, optional circles and fill; the selected x gets a vertical line. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public LineData getLineData() { return mData; }

    @Override
    protected void drawValues(Canvas canvas) {
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (ILineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (!set.isVisible() || n == 0) continue;
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(px(set.getEntryForIndex(n - 1).getX()), py(Math.max(yMin, 0f)));
                fill.lineTo(px(set.getEntryForIndex(0).getX()), py(Math.max(yMin, 0f)));
                fill.close();
                Paint fp = new Paint(Paint.ANTI_ALIAS_FLAG);
                fp.setColor(set.getFillColor());
                fp.setAlpha(85);
                canvas.drawPath(fill, fp);
            }
            line.setColor(set.getColor());
            line.setStrokeWidth(set.getLineWidth() * density);
            if (Color.alpha(set.getColor()) != 0) canvas.drawPath(path, line);
            // Circles have a fixed radius of 3dp, and the set's radius and hole are ignored.
            // MPAndroidChart uses the set's circle radius, 8dp by default. No value text is drawn
            // either, unlike MPAndroidChart, where line sets draw values by default.
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < n; i++) {
                    Entry e = set.getEntryForIndex(i);
                    dot.setColor(set.getCircleColor(i));
                    if (Color.alpha(dot.getColor()) != 0) canvas.drawCircle(px(e.getX()), py(e.getY()), 3f * density, dot);
                }
            }
        }
        // A single vertical line is drawn in a fixed colour, unlike MPAndroidChart, which draws
        // the set's horizontal and vertical highlight lines in its highlight colour.
        if (highlighted != null) {
            Paint hl = new Paint(Paint.ANTI_ALIAS_FLAG);
            hl.setColor(0xFFBB7777);
            hl.setStrokeWidth(density);
            float x = px(highlighted.getX());
            canvas.drawLine(x, top, x, bottom, hl);
        }
    }

    /** The point nearest the touch in x (then in y) over all sets. */
    @Override
    protected Highlight highlightAt(float tx, float ty) {
        if (right <= left) return null;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (set instanceof LineDataSet && !((LineDataSet) set).isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(px(e.getX()) - tx), dy = Math.abs(py(e.getY()) - ty);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return bestDx <= 40f * density ? best : null;
    }
}
