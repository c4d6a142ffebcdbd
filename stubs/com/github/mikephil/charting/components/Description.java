// Stand-in for MPAndroidChart (not served): a plain chart renderer that holds its data and settings; only the members this app calls.
package com.github.mikephil.charting.components;

/** Text drawn in the chart's lower right corner. */
public class Description extends ComponentBase {
    private String text = "";

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
