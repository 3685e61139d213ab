// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: the lines of a LineChart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
