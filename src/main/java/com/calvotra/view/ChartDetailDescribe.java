/*
 * Marker popup for an MPAndroidChart chart that shows text rows for the highlighted entry. Rows
 * are looked up by the entry's x value, and the width of the first row chooses the layout: four
 * columns fill a title and three lines, while two columns fill a title and one line and hide the
 * other two.
 */
package com.calvotra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.calvotra.R;
import com.calvotra.util.AppUtil;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ChartDetailDescribe extends MarkerView {

    private TextView mTitleTV, mContentFirstTV, mContentSecondTV, mContentThirdTV;
    private List<List<String>> mList;

    /**
     * The layout resource must contain the four TextView ids looked up here.
     */
    public ChartDetailDescribe(Context context, int layoutResource, List<List<String>> list) {
        super(context, layoutResource);
        this.mList = list;
        mTitleTV = (TextView) findViewById(R.id.mTitleTV);
        mContentFirstTV = (TextView) findViewById(R.id.mContentFirstTV);
        mContentSecondTV = (TextView) findViewById(R.id.mContentSecondTV);
        mContentThirdTV = (TextView) findViewById(R.id.mContentThirdTV);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is truncated to an int and used as the row index, so x 2.0 reads mList.get(2).
        int position = (int) e.getX();
        if (mList.size() == 0) return;
        // Only the first row's size is checked. In four-column rows, index 3 is the title and
        // indexes 0 and 1 are income and expenses, while the third line shows the entry's y value
        // rather than a column.
        if (mList.get(0).size() == 4) {
            mTitleTV.setText(mList.get(position).get(3));
            String content01 = AppUtil.INSTANCE.concat("收入:", mList.get(position).get(0));
            mContentFirstTV.setText(content01);
            String content02 = AppUtil.INSTANCE.concat("支出:", mList.get(position).get(1));
            mContentSecondTV.setText(content02);
            String content03 = AppUtil.INSTANCE.concat("利润:" + e.getY());
            mContentThirdTV.setText(content03);
            mContentSecondTV.setVisibility(VISIBLE);
            mContentThirdTV.setVisibility(VISIBLE);
        } else if (mList.get(0).size() == 2) {
            mTitleTV.setText(mList.get(position).get(1));
            String content = AppUtil.INSTANCE.concat("纳税", mList.get(position).get(0));
            mContentFirstTV.setText(content);
            mContentSecondTV.setVisibility(GONE);
            mContentThirdTV.setVisibility(GONE);
        }
        super.refreshContent(e, highlight);

    }

    @Override
    public MPPointF getOffset() {
        // Places the marker 100 px left of the touched point, with its bottom edge 20 px above it.
        return new MPPointF(-100f, -getHeight() - 20f);
    }

}
