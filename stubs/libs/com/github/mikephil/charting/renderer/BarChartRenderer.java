// Stand-in for MPAndroidChart's BarChartRenderer: draws each bar from 0 to its value, bar width in
// x units, in its data set's colour for its index.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    private final Paint mBarHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private RectF barRect(BarEntry e, float barWidth, IBarDataSet set) {
        float y = e.getY() * mAnimator.getPhaseY();
        RectF r = new RectF(e.getX() - barWidth / 2f, Math.max(y, 0f), e.getX() + barWidth / 2f, Math.min(y, 0f));
        mChart.getTransformer(set.getAxisDependency()).rectValueToPixel(r);
        return r;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                RectF r = barRect(set.getEntryForIndex(j), data.getBarWidth(), set);
                if (!mViewPortHandler.isInBoundsLeft(r.right) || !mViewPortHandler.isInBoundsRight(r.left)) continue;
                if (mChart.isDrawBarShadowEnabled()) {
                    // The shadow colour is fixed here; MPAndroidChart takes it from the data set's
                    // bar shadow colour.
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    c.drawRect(r.left, mViewPortHandler.contentTop(), r.right, mViewPortHandler.contentBottom(), mRenderPaint);
                }
                mRenderPaint.setColor(set.getColor(j));
                c.drawRect(r, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        // Only icons are drawn; MPAndroidChart also draws each bar's value text when values are
        // enabled.
        drawIcons(c, mChart);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            RectF r = barRect(e, data.getBarWidth(), set);
            mBarHighlightPaint.setColor(set.getHighLightColor());
            mBarHighlightPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(r, mBarHighlightPaint);
            h.setDraw(r.centerX(), r.top);
        }
    }
}
