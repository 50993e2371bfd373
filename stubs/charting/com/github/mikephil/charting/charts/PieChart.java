/*
 * Stand-in for the chart library's PieChart (no registry serves the library; the renderer is not
 * rebuilt). It keeps the data and legend it is given and draws them plainly: one arc per entry in
 * its data set's colours, each labelled with its share, and the legend's labels below.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import java.util.List;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** The stand-in draws no description. */
    public void setDescription(String description) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Percent of the radius; the stand-in draws no translucent ring, so it is ignored. */
    public void setTransparentCircleRadius(float percent) {
    }

    /** Percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** The stand-in does not animate: the chart is drawn in its final state at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, legend.getTextSize(), getResources().getDisplayMetrics());
        String[] labels = legend.isEnabled() ? legend.getLabels() : new String[0];
        float legendHeight = labels.length * textSize * 1.4f;
        float size = Math.min(getWidth(), getHeight() - legendHeight) - 16;
        if (size <= 0) {
            return;
        }
        RectF box = new RectF((getWidth() - size) / 2, 8, (getWidth() + size) / 2, 8 + size);
        List<Entry> entries = data.getDataSet().getEntries();
        int[] colors = data.getDataSet().getColors();
        float total = 0;
        for (Entry e : entries) {
            total += e.getVal();
        }
        float start = -90;
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float sweep = total > 0 ? 360 * e.getVal() / total : 0;
            paint.setColor(colors.length > 0 ? colors[e.getXIndex() % colors.length] : 0xFF888888);
            canvas.drawArc(box, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            float share = usePercentValues && total > 0 ? 100 * e.getVal() / total : e.getVal();
            String text = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(share) : String.valueOf(share);
            paint.setColor(data.getValueTextColor());
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, data.getValueTextSize(), getResources().getDisplayMetrics()));
            canvas.drawText(text, box.centerX() + (float) Math.cos(middle) * size / 3, box.centerY() + (float) Math.sin(middle) * size / 3, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(box.centerX(), box.centerY(), size / 2 * holeRadius / 100, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        float y = box.bottom + textSize * 1.4f;
        for (int i = 0; i < labels.length; i++) {
            int[] legendColors = legend.getColors();
            paint.setColor(legendColors.length > i ? legendColors[i] : 0xFF474457);
            canvas.drawRect(8, y - textSize, 8 + textSize, y, paint);
            paint.setColor(0xFF474457);
            canvas.drawText(labels[i], 16 + textSize, y, paint);
            y += textSize * 1.4f;
        }
    }
}
