// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: a pie chart drawn plainly: the slices, their value labels and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private boolean usePercentValues = false;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterTextSize(float size) { centerTextSize = size; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    private PieDataSet set() { return data == null || data.getDataSets().isEmpty() ? null : data.getDataSets().get(0); }

    private float total(List<PieEntry> entries) {
        float total = 0f;
        for (PieEntry e : entries) total += Math.abs(e.getValue());
        return total;
    }

    private float radius() {
        PieDataSet set = set();
        float half = Math.min(getWidth(), getHeight()) / 2f;
        return set != null && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? half * 0.65f : half * 0.9f;
    }

    /** Mid-angle (degrees) of each slice, in entry order. */
    private float[] midAngles(List<PieEntry> entries, float total) {
        float[] mids = new float[entries.size()];
        float start = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0f ? 0f : Math.abs(entries.get(i).getValue()) / total * 360f;
            mids[i] = start + sweep / 2f;
            start += sweep;
        }
        return mids;
    }

    @Override
    protected float[] positionOf(Entry entry) {
        PieDataSet set = set();
        List<PieEntry> entries = set.getValues();
        float mid = midAngles(entries, total(entries))[Math.max(0, entries.indexOf(entry))];
        double a = Math.toRadians(mid);
        return new float[]{getWidth() / 2f + (float) Math.cos(a) * radius() * 0.75f, getHeight() / 2f + (float) Math.sin(a) * radius() * 0.75f};
    }

    @Override
    protected Entry entryAt(float x, float y) {
        PieDataSet set = set();
        if (set == null || set.getValues().isEmpty()) return null;
        List<PieEntry> entries = set.getValues();
        // A tap anywhere, even beyond the pie, picks the slice whose middle is nearest in angle
        // rather than the slice that holds the angle; the library clears the highlight for taps
        // outside the circle.
        float angle = (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        float[] mids = midAngles(entries, total(entries));
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mids.length; i++) {
            float d = Math.abs((((mids[i] - angle) % 360f) + 540f) % 360f - 180f);
            if (d < bestDistance) { bestDistance = d; best = i; }
        }
        return entries.get(best);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PieDataSet set = set();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        if (set != null) {
            List<PieEntry> entries = set.getValues();
            float total = total(entries);
            float[] mids = midAngles(entries, total);
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            float start = 270f;
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                float sweep = total == 0f ? 0f : Math.abs(entries.get(i).getValue()) / total * 360f;
                paint.setColor(set.getColor(i));
                // Slices stay still, with no rotation by touch, and a highlighted slice is not
                // shifted outward as the library does.
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * 0.5f, paint);
            ValueFormatter f = data.getValueFormatter();
            paint.setTextSize(dp(set.getValueTextSize()));
            boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            for (int i = 0; data.isDrawValuesEnabled() && i < entries.size(); i++) {
                PieEntry e = entries.get(i);
                float value = usePercentValues && total != 0f ? e.getValue() / total * 100f : e.getValue();
                String text = f != null ? f.getPieLabel(value, e) : String.valueOf(value);
                // The entry label is joined before the value in one string; the library draws
                // entry labels as separate text.
                if (drawEntryLabels && e.getLabel() != null) text = e.getLabel() + " " + text;
                double a = Math.toRadians(mids[i]);
                float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
                if (outside) {
                    float r1 = r * set.getValueLinePart1OffsetPercentage() / 100f;
                    float r2 = r * (1f + set.getValueLinePart1Length());
                    float x2 = cx + cos * r2, y2 = cy + sin * r2;
                    float x3 = x2 + (cos >= 0 ? 1 : -1) * r * set.getValueLinePart2Length();
                    paint.setColor(set.getValueLineColor());
                    paint.setStrokeWidth(dp(1));
                    canvas.drawLine(cx + cos * r1, cy + sin * r1, x2, y2, paint);
                    canvas.drawLine(x2, y2, x3, y2, paint);
                    paint.setColor(Color.BLACK);
                    paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, x3, y2 + paint.getTextSize() / 3f, paint);
                } else {
                    paint.setColor(Color.WHITE);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, cx + cos * r * 0.75f, cy + sin * r * 0.75f, paint);
                }
            }
        }
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(centerTextSize));
        // Centre text breaks only at newlines, with none of the library's wrapping to the hole.
        String[] lines = centerText.toString().split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], cx, cy + (i - (lines.length - 1) / 2f) * paint.getTextSize() * 1.2f + paint.getTextSize() / 3f, paint);
        }
        super.onDraw(canvas);
    }
}
