// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: the description text drawn in a chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
