// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: the one slice set of a PieChart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
