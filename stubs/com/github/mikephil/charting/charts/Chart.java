// Stand-in for MPAndroidChart (not served): a plain chart renderer that holds its data and settings; only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** Base view: holds the data, description, legend and x axis; a tap selects the nearest value. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected Highlight highlighted;
    protected OnChartValueSelectedListener selectionListener;
    protected String noDataText = "No chart data available.";
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10f * density);
        textPaint.setColor(0xFF666666);
    }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    /** Drops the data and the selection. */
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public void setNoDataText(String text) { noDataText = text; }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return selectionListener; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }

    public Highlight getHighlighted() { return highlighted; }

    public void highlightValue(Highlight h) { highlightValue(h, false); }

    /** Selects a value (null clears the selection), telling the listener when asked to. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry entry = h == null ? null : entryFor(h);
        highlighted = entry == null ? null : h;
        if (callListener && selectionListener != null) {
            if (highlighted == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(entry, highlighted);
        }
        invalidate();
    }

    protected Entry entryFor(Highlight h) {
        if (mData == null) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    /** The highlight for a touch at view coordinates, or null. */
    protected abstract Highlight highlightAt(float px, float py);

    /**
     * Only the release of a tap is handled, to select or clear a value. MPAndroidChart's touch
     * listener also drags, flings, double-tap zooms and pinch-zooms.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = highlightAt(event.getX(), event.getY());
            if (h == null || (highlighted != null && sameValue(h, highlighted))) highlightValue(null, true);
            else highlightValue(h, true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static boolean sameValue(Highlight a, Highlight b) {
        return a.getX() == b.getX() && a.getDataSetIndex() == b.getDataSetIndex() && a.getStackIndex() == b.getStackIndex();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawChart(canvas);
        if (legend.isEnabled()) drawLegend(canvas);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 4 * density, getHeight() - 4 * density, textPaint);
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /** One row of legend forms and labels at the top or bottom, aligned as set. */
    protected void drawLegend(Canvas canvas) {
        java.util.List<LegendEntry> entries = new java.util.ArrayList<>();
        if (legend.isLegendCustom()) entries.addAll(legend.getCustomEntries());
        else for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.SQUARE, 8f, 0f, null, set.getColor()));
            }
        }
        if (entries.isEmpty()) return;
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        float size = 8f * density, gap = 6f * density, total = 0f;
        for (LegendEntry e : entries) total += size + gap / 2 + textPaint.measureText(e.label == null ? "" : e.label) + gap;
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? gap
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - total
                : (getWidth() - total) / 2f;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? textPaint.getTextSize() + 2 * density
                : getHeight() - 4 * density;
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (LegendEntry e : entries) {
            form.setColor(e.formColor);
            float s = Float.isNaN(e.formSize) ? size : e.formSize * density;
            if (e.form == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + s / 2, y - s / 2, s / 2, form);
            else if (e.form != Legend.LegendForm.NONE && e.form != Legend.LegendForm.EMPTY) canvas.drawRect(x, y - s, x + s, y, form);
            x += s + gap / 2;
            String label = e.label == null ? "" : e.label;
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + gap;
        }
    }
}
