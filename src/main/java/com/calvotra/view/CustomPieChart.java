/*
 * Custom view that draws a pie of two or three float values and writes a percentage label inside
 * each slice. setList only stores the list; onDraw reads it on every draw. Slices start at the top
 * and run clockwise in list order. The number of values chooses both the slice colours and whether
 * a third slice is drawn.
 */
package com.calvotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calvotra.R;
import com.calvotra.util.AppUtil;

import java.util.List;

public class CustomPieChart extends View {

    private Context mContext;
    private List<Float> mList;

    public CustomPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void setList(List<Float> list) {
        this.mList = list;
    }

    public CustomPieChart(Context context) {
        this(context, null);
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * These paints are reused across draws; their colours are set again at the start of each
     * onDraw.
     */
    Paint paintFirst = new Paint();
    Paint paintText = new Paint();
    Paint paintSecond = new Paint();
    Paint paintThird = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // Height is also taken from the width, so the pie fills a width-by-width square at the top
        // left regardless of the view's real height.
        float height = getWidth();
        paintText.setColor(Color.WHITE);
        paintFirst.setColor(AppUtil.INSTANCE.getColor(mContext, R.color.pieChartFirst));
        paintSecond.setColor(AppUtil.INSTANCE.getColor(mContext, R.color.pieChartSecond));
        paintThird.setColor(AppUtil.INSTANCE.getColor(mContext, R.color.pieChartThird));
        //从上面开始绘制，绕一圈回到原点
        float fir = 0, sec = 0, thi = 0;
        // A null list leaves all three values at 0, so the sum is 0 and nothing is drawn. A third
        // value is read only when the list has exactly three entries.
        if (mList != null) {
            fir = mList.get(0);
            sec = mList.get(1);
            if (mList.size() == 3)
                thi = mList.get(2);
        }
        float sum = fir + sec + thi;
        if (sum == 0) {
            return;
        }
        // Each value becomes its share of 360 degrees: values 1, 2 and 1 give 90, 180 and 90.
        float firstAngle = fir / sum * 360;
        float secondAngle = sec / sum * 360;
        float thirdAngle = thi / sum * 360;
        //做一个判断给相应的扇形不同的颜色

        float total = firstAngle + secondAngle;

        // Every list size except two takes the three-slice path. With a third value of 0, its arc
        // sweeps 0 degrees and its label is skipped below.
        if (mList == null || mList.size() != 2) {
            //第一个扇形
            canvas.drawArc(0, 0, width, height, -90, firstAngle, true, paintFirst);
            //第二个扇形
            canvas.drawArc(0, 0, width, height, firstAngle - 90, secondAngle, true, paintSecond);
            //第三个扇形
            canvas.drawArc(0, 0, width, height, total - 90, thirdAngle, true, paintThird);

            //画扇形的百分比
            float radius = width / 2;
            // Labels are placed on a circle of radius width/3.5 around the centre, inside the
            // pie's radius of width/2.
            double percentRadius = width / 3.5;


            //根据每个扇形的角度，算出画圆的弧度
            double arc1 = Math.PI / 180 * (firstAngle / 2 - 90);
            // Each label angle is the middle of its slice, shifted by -90 so that 0 points up. A
            // 90-degree first slice gives -45 degrees, which is the upper right.
            double arc2 = Math.PI / 180 * (firstAngle + secondAngle / 2 - 90);
            double arc3 = Math.PI / 180 * (total + thirdAngle / 2 - 90);

            paintText.setTextSize(width / 15f);
            paintText.setColor(Color.WHITE);
            paintText.setAntiAlias(true);

            //百分比
            double d1 = radius + percentRadius * Math.cos(arc1);
            double d1s = radius + percentRadius * Math.sin(arc1);

            // The percentage is kept in truncated tenths: 90 degrees gives 250, and inserting a
            // dot before the last digit prints 25.0%. Values under 10 get a leading zero, so 5
            // prints 0.5%.
            int f1 = (int) ((firstAngle / 360 * 1000));
            StringBuilder pFir = new StringBuilder(f1 < 10 ? "0" + f1 : String.valueOf(f1));
            pFir.insert(pFir.length() - 1, ".");

            // x is moved left by the text size, width/15, so the label sits roughly centred on its
            // point.
            canvas.drawText(pFir.toString() + "%", (float) d1 - width / 15, (float) d1s, paintText);

            double d2 = radius + percentRadius * Math.cos(arc2);
            double d2s = radius + percentRadius * Math.sin(arc2);

            int f2 = (int) ((secondAngle / 360 * 1000));
            StringBuilder pSec = new StringBuilder(f2 < 10 ? "0" + f2 : String.valueOf(f2));
            pSec.insert(pSec.length() - 1, ".");

            canvas.drawText(pSec.toString() + "%", (float) d2 - width / 15, (float) d2s, paintText);


            double d3 = radius + percentRadius * Math.cos(arc3);
            double d3s = radius + percentRadius * Math.sin(arc3);
            int f3 = (int) ((thirdAngle / 360 * 1000));
            StringBuilder pThi = new StringBuilder(f3 < 10 ? "0" + f3 : String.valueOf(f3));
            pThi.insert(pThi.length() - 1, ".");
            // Only the third label is skipped when its slice is zero; the first two are always
            // drawn, even at 0.0%.
            if (thirdAngle != 0) {
                canvas.drawText(pThi.toString() + "%", (float) d3 - width / 15, (float) d3s, paintText);
            }
        } else {
            //第一个扇形
            canvas.drawArc(0, 0, width, height, -90, firstAngle, true, paintSecond);
            //第二个扇形
            canvas.drawArc(0, 0, width, height, firstAngle - 90, secondAngle, true, paintThird);
            //画扇形的百分比
            float radius = width / 2;
            double percentRadius = width / 3.5;

            //根据每个扇形的角度，算出画圆的弧度
            double arc1 = Math.PI / 180 * (firstAngle / 2 - 90);
            double arc2 = Math.PI / 180 * (firstAngle + secondAngle / 2 - 90);

            paintText.setTextSize(width / 15f);
            paintText.setColor(Color.WHITE);
            paintText.setAntiAlias(true);

            //百分比
            double d1 = radius + percentRadius * Math.cos(arc1);
            double d1s = radius + percentRadius * Math.sin(arc1);
            int f1 = (int) ((firstAngle / 360 * 1000));
            StringBuilder pFir = new StringBuilder(f1 < 10 ? "0" + f1 : String.valueOf(f1));
            pFir.insert(pFir.length() - 1, ".");
            canvas.drawText(pFir.toString() + "%", (float) d1 - width / 15, (float) d1s, paintText);

            double d2 = radius + percentRadius * Math.cos(arc2);
            double d2s = radius + percentRadius * Math.sin(arc2);

            // Uses the same tenths formatting: values 1 and 3 give 90 and 270 degrees, which print
            // 25.0% and 75.0%.
            int f2 = (int) ((secondAngle / 360 * 1000));
            StringBuilder pSec = new StringBuilder(f2 < 10 ? "0" + f2 : String.valueOf(f2));
            pSec.insert(pSec.length() - 1, ".");
            canvas.drawText(pSec.toString() + "%", (float) d2 - width / 15, (float) d2s, paintText);
        }

    }
}
