// Stand-in for MPAndroidChart's LineChartRenderer: draws each line data set as a straight, stepped
// or curved path through its visible points, with its fill (drawable or colour) and circles.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends LineScatterCandleRadarRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        mXBounds.set(mChart, set);
        int n = mXBounds.range + 1;
        float[] pts = new float[n * 2];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(mXBounds.min + i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        Path line = buildPath(pts, set.getMode(), set.getCubicIntensity());

        if (set.isDrawFilledEnabled() && n > 1) drawFill(c, set, trans, line, pts);

        // No dash path effect from the set is put on the paint here, unlike MPAndroidChart, so
        // lines are always solid.
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        c.drawPath(line, mRenderPaint);

        // Circles are drawn in this pass here, while MPAndroidChart draws them in drawExtras after
        // the lines of every set.
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                mRenderPaint.setColor(set.getCircleColor(mXBounds.min + i));
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], set.getCircleHoleRadius(), mRenderPaint);
                }
            }
        }
    }

    /** The path through the pixel points; curves take control points along the neighbours' slope. */
    private static Path buildPath(float[] p, LineDataSet.Mode mode, float intensity) {
        Path path = new Path();
        int n = p.length / 2;
        if (n == 0) return path;
        path.moveTo(p[0], p[1]);
        for (int i = 1; i < n; i++) {
            float x = p[i * 2], y = p[i * 2 + 1], px = p[i * 2 - 2], py = p[i * 2 - 1];
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, py);
                path.lineTo(x, y);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mx = (px + x) / 2f;
                path.cubicTo(mx, py, mx, y, x, y);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                int a = Math.max(i - 2, 0), b = Math.min(i + 1, n - 1);
                path.cubicTo(px + (x - p[a * 2]) * intensity, py + (y - p[a * 2 + 1]) * intensity,
                        x - (p[b * 2] - px) * intensity, y - (p[b * 2 + 1] - py) * intensity, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    /** Fills between the line and the axis minimum (the maximum for negative data, 0 when it spans 0). */
    private void drawFill(Canvas c, ILineDataSet set, Transformer trans, Path line, float[] pts) {
        YAxis axis = mChart.getAxis(set.getAxisDependency());
        // The set's fill formatter is not consulted here, unlike MPAndroidChart, which takes the
        // fill line position from it.
        float fillY = set.getYMin() < 0f && set.getYMax() > 0f ? 0f
                : set.getYMin() >= 0f ? axis.getAxisMinimum() : axis.getAxisMaximum();
        float[] base = {0f, fillY};
        trans.pointValuesToPixel(base);
        Path fill = new Path(line);
        fill.lineTo(pts[pts.length - 2], base[1]);
        fill.lineTo(pts[0], base[1]);
        fill.close();
        Drawable d = set.getFillDrawable();
        if (d != null) {
            int save = c.save();
            c.clipPath(fill);
            d.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            d.draw(c);
            c.restoreToCount(save);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
            c.drawPath(fill, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        drawIcons(c, mChart);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            ILineDataSet set = mChart.getLineData().getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            MPPointD p = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            h.setDraw((float) p.x, (float) p.y);
            drawHighlightLines(c, (float) p.x, (float) p.y, set);
        }
    }
}
