// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: a line chart drawn plainly: axes, labels, the lines and their points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * Both scale flags are stored but never read, since this stub has no zoom or drag at all.
     */
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }

    private float left() { return dp(36); }
    private float right() { return getWidth() - dp(12); }
    private float top() { return dp(12); }
    private float bottom() { return getHeight() - dp(24); }

    private boolean computeRange() {
        boolean any = false;
        xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE; yMin = 0f; yMax = 0f;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                any = true;
                xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY()); yMax = Math.max(yMax, e.getY());
            }
        }
        if (!any) return false;
        if (xAxis.getAxisMinimum() != null) xMin = Math.min(xMin, xAxis.getAxisMinimum());
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) yMax = yMin + 1f;
        yMax += (yMax - yMin) * 0.1f;
        return true;
    }

    private float px(float x) { return left() + (x - xMin) / (xMax - xMin) * (right() - left()); }
    private float py(float y) { return bottom() - (y - yMin) / (yMax - yMin) * (bottom() - top()); }

    @Override
    protected float[] positionOf(Entry e) {
        return new float[]{px(e.getX()), py(e.getY())};
    }

    @Override
    protected Entry entryAt(float x, float y) {
        if (!computeRange()) return null;
        Entry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                float d = Math.abs(px(e.getX()) - x);
                if (d < bestDistance) { bestDistance = d; best = e; }
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null && computeRange()) {
            drawAxes(canvas);
            for (LineDataSet set : data.getDataSets()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getColor());
                paint.setStrokeWidth(dp(set.getLineWidth()));
                Entry previous = null;
                for (Entry e : set.getValues()) {
                    // Every mode gives straight segments here; the library curves the line for the
                    // Bezier modes and steps it for STEPPED.
                    if (previous != null) canvas.drawLine(px(previous.getX()), py(previous.getY()), px(e.getX()), py(e.getY()), paint);
                    previous = e;
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(dp(set.getValueTextSize()));
                for (Entry e : set.getValues()) {
                    paint.setColor(set.getCircleColor());
                    // Points are solid discs, and the set's circle-hole and fill settings are
                    // ignored; the library draws a hole by default.
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), paint);
                    if (data.isDrawValuesEnabled()) {
                        ValueFormatter f = data.getValueFormatter();
                        String text = f != null ? f.getFormattedValue(e.getY()) : String.valueOf(e.getY());
                        canvas.drawText(text, px(e.getX()), py(e.getY()) - dp(6), paint);
                    }
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * The right axis, grid lines and x axis position are never used, so x labels always sit below
     * the plot, while the library draws the right axis and grid lines by default.
     */
    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp(1));
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextSize(dp(axisLeft.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 4; i++) {
                float v = yMin + (yMax - yMin) * i / 4f;
                canvas.drawText(String.valueOf(Math.round(v)), left() - dp(4), py(v), paint);
            }
        }
        if (!xAxis.isEnabled()) return;
        paint.setColor(xAxis.getTextColor());
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left(), bottom(), right(), bottom(), paint);
        if (!xAxis.isDrawLabelsEnabled()) return;
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter f = xAxis.getValueFormatter();
        int count = xAxis.getLabelCount();
        if (xAxis.isForceLabelsEnabled() && count > 1) {
            for (int i = 0; i < count; i++) drawXLabel(canvas, f, xMin + (xMax - xMin) * i / (count - 1));
        } else {
            float step = xAxis.isGranularityEnabled() ? Math.max(xAxis.getGranularity(), (xMax - xMin) / 12f) : (xMax - xMin) / Math.max(1, count - 1);
            for (float x = xMin; x <= xMax + 0.001f; x += step) drawXLabel(canvas, f, x);
        }
    }

    private void drawXLabel(Canvas canvas, ValueFormatter f, float x) {
        String text = f != null ? f.getFormattedValue(x) : String.valueOf(x);
        canvas.drawText(text, px(x), bottom() + dp(4) + paint.getTextSize(), paint);
    }
}
