// Stand-in for MPAndroidChart (not served): a plain chart renderer that holds its data and settings; only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A line through its entries, with optional circles at the points and a filled area. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private List<Integer> circleColors = new ArrayList<>(Arrays.asList(0xFF8CEAFF));
    private boolean drawCircles = true;
    private boolean drawFilled;
    private int fillColor = 0xFF8CEAFF;
    private float lineWidth = 2.5f;
    private boolean drawVerticalHighlightIndicator = true;

    /** Keeps the caller's list (of Entry or any Entry subtype); it is only read. */
    @SuppressWarnings("unchecked")
    public LineDataSet(List<? extends Entry> values, String label) {
        super((List<Entry>) values, label);
    }

    public LineDataSet(List<? extends Entry> values) {
        this(values, null);
    }

    public void setCircleColor(int color) { circleColors = new ArrayList<>(Arrays.asList(color)); }
    @Override public int getCircleColor(int index) { return circleColors.get(index % circleColors.size()); }
    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    @Override public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    @Override public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = Math.max(0.2f, Math.min(10f, width)); }
    public boolean isVerticalHighlightIndicatorEnabled() { return drawVerticalHighlightIndicator; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { drawVerticalHighlightIndicator = enabled; }
}
