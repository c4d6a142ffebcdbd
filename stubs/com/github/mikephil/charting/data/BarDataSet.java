// Stand-in for MPAndroidChart (not served): a plain chart renderer that holds its data and settings; only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bars; a stacked entry's values take the set's colours in order and are named by the stack labels. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private String[] stackLabels = new String[0];

    /** Keeps the caller's list; it is only read. */
    @SuppressWarnings("unchecked")
    public BarDataSet(List<? extends BarEntry> values, String label) {
        super((List<BarEntry>) values, label);
    }

    public BarDataSet(List<BarEntry> values) {
        this(values, null);
    }

    @Override public String[] getStackLabels() { return stackLabels; }
    public void setStackLabels(String[] labels) { stackLabels = labels; }
}
