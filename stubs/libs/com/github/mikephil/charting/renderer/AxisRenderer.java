// Stand-in for MPAndroidChart's AxisRenderer: works out an axis' label values (round steps over
// the visible range) and holds its paints.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }

    /** Label values for the range min..max (the visible part of it when zoomed). */
    public abstract void computeAxis(float min, float max, boolean inverted);

    /**
     * Fills the axis' entries: labelCount values spread evenly when forced, else values at a round
     * step (1, 2, 2.5 or 5 times a power of ten) giving about labelCount labels.
     */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        double interval, first;
        int n;
        if (mAxis.isForceLabelsEnabled()) {
            interval = range / (labelCount - 1);
            first = min;
            n = labelCount;
        } else {
            // MPAndroidChart instead rounds the raw step to one significant digit, taking 10 times
            // the magnitude only above 5, and raises it to the axis granularity; a raw step of 3.4
            // becomes 5 here where it would give 3.
            double raw = range / labelCount, mag = Math.pow(10, Math.floor(Math.log10(raw))), norm = raw / mag;
            interval = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 2.5 ? 2.5 : norm <= 5 ? 5 : 10) * mag;
            first = Math.ceil(min / interval) * interval;
            n = Math.max(0, (int) Math.floor((Math.floor(max / interval) * interval - first) / interval + 1e-6) + 1);
        }
        mAxis.mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            float v = (float) (first + i * interval);
            mAxis.mEntries[i] = v == 0f ? 0f : v;
        }
        mAxis.mEntryCount = n;
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderLimitLines(Canvas c);
}
