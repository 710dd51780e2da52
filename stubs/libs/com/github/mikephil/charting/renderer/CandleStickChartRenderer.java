// Stand-in for MPAndroidChart's CandleStickChartRenderer: draws each visible candle as a shadow
// line from low to high and a body from open to close, coloured by direction.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CandleStickChartRenderer extends LineScatterCandleRadarRenderer {
    protected CandleDataProvider mChart;

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        // Unlike MPAndroidChart, a candle is always drawn with a body here, because the set's
        // show-candle-bar flag is never read; in the library that flag switches to open and close
        // bars.
        for (ICandleDataSet set : mChart.getCandleData().getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    private static int colorOr(int color, ICandleDataSet set) {
        return color == CandleDataSet.COLOR_SKIP ? set.getColor() : color;
    }

    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY(), space = dataSet.getBarSpace();
        mXBounds.set(mChart, dataSet);
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            float x = e.getX(), open = e.getOpen() * phaseY, close = e.getClose() * phaseY;
            int color = colorOr(open > close ? dataSet.getDecreasingColor()
                    : open < close ? dataSet.getIncreasingColor() : dataSet.getNeutralColor(), dataSet);
            float[] shadow = {x, e.getHigh() * phaseY, x, e.getLow() * phaseY};
            trans.pointValuesToPixel(shadow);
            if (dataSet.getShadowWidth() > 0f) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
                // This stub never reads whether the shadow should take the candle's colour, unlike
                // MPAndroidChart's shadow-colour-same-as-candle option.
                mRenderPaint.setColor(dataSet.getShadowColor() == CandleDataSet.COLOR_SKIP ? color : dataSet.getShadowColor());
                c.drawLine(shadow[0], shadow[1], shadow[2], shadow[3], mRenderPaint);
            }
            float[] body = {x - 0.5f + space, Math.max(open, close), x + 0.5f - space, Math.min(open, close)};
            trans.pointValuesToPixel(body);
            mRenderPaint.setColor(color);
            if (open == close) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                c.drawLine(body[0], body[1], body[2], body[1], mRenderPaint);
            } else {
                mRenderPaint.setStyle(open > close ? dataSet.getDecreasingPaintStyle() : dataSet.getIncreasingPaintStyle());
                c.drawRect(body[0], body[1], body[2], body[3], mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        drawIcons(c, mChart);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            ICandleDataSet set = mChart.getCandleData().getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            CandleEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            float y = (e.getLow() + e.getHigh()) / 2f * mAnimator.getPhaseY();
            MPPointD p = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), y);
            h.setDraw((float) p.x, (float) p.y);
            drawHighlightLines(c, (float) p.x, (float) p.y, set);
        }
    }
}
