// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: the base of the chart views: it keeps the data, legend,
// description and marker, and a tap highlights the nearest entry and shows the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    /**
     * The legend is kept but never drawn here; the library draws it from the data sets' labels and
     * colours.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    private IMarker marker;
    protected Entry highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public T getData() { return data; }
    public void setData(T data) { this.data = data; highlighted = null; invalidate(); }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The entry nearest to a tap, or null; positionOf gives its place on screen. */
    protected abstract Entry entryAt(float x, float y);

    protected abstract float[] positionOf(Entry entry);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a tap is handled, with none of the library's drag, pinch or double-tap
        // gestures.
        if (event.getAction() == MotionEvent.ACTION_UP && data != null) {
            highlighted = entryAt(event.getX(), event.getY());
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data only the description is drawn, where the library shows a no-data message.
        super.onDraw(canvas);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(4), getHeight() - dp(4), paint);
        }
        if (highlighted != null && marker != null) {
            float[] at = positionOf(highlighted);
            marker.refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY()));
            marker.draw(canvas, at[0], at[1]);
        }
    }
}
