// Stand-in for MPAndroidChart (not served): a plain chart renderer that holds its data and settings; only the members this app calls.
package com.github.mikephil.charting.highlight;

/** Which value is selected: its x/y, the index of its data set and (stacked bars) its stack index, -1 if none. */
public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;
    private int stackIndex = -1;

    /** The first value of the first data set. */
    public Highlight() {
        this(0f, 0f, 0);
    }

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public Highlight(float x, float y, int dataSetIndex, int stackIndex) {
        this(x, y, dataSetIndex);
        this.stackIndex = stackIndex;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public int getDataSetIndex() { return dataSetIndex; }
    public int getStackIndex() { return stackIndex; }
    public boolean isStacked() { return stackIndex >= 0; }
}
