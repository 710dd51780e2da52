// Stand-in for MPAndroidChart's CandleDataSet: candle entries, their colours, fill styles and
// shadow width; the y range spans each candle's low to high.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class CandleDataSet extends LineScatterCandleRadarDataSet<CandleEntry> implements ICandleDataSet {
    private float mShadowWidth = Utils.convertDpToPixel(3f);
    /** A colour left unset: the data set's own colour is drawn instead. */
    public static final int COLOR_SKIP = 0x00112233;
    private float mBarSpace = 0.1f;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    private int mNeutralColor = COLOR_SKIP;
    private int mIncreasingColor = COLOR_SKIP;
    private int mDecreasingColor = COLOR_SKIP;
    /**
     * No setter here, so the shadow, neutral and decreasing colours stay COLOR_SKIP and the bar
     * space stays 0.1; the library's CandleDataSet has setShadowColor, setNeutralColor,
     * setDecreasingColor and setBarSpace.
     */
    private int mShadowColor = COLOR_SKIP;

    public CandleDataSet(List<CandleEntry> entries, String label) { super(entries, label); }

    @Override
    protected void calcMinMax(CandleEntry e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getLow());
        mYMax = Math.max(mYMax, e.getHigh());
    }

    public void setShadowWidth(float width) { mShadowWidth = Utils.convertDpToPixel(width); }
    @Override public float getShadowWidth() { return mShadowWidth; }
    @Override public float getBarSpace() { return mBarSpace; }
    @Override public int getShadowColor() { return mShadowColor; }
    @Override public int getNeutralColor() { return mNeutralColor; }
    public void setIncreasingColor(int color) { mIncreasingColor = color; }
    @Override public int getIncreasingColor() { return mIncreasingColor; }
    @Override public int getDecreasingColor() { return mDecreasingColor; }
    public void setIncreasingPaintStyle(Paint.Style style) { mIncreasingPaintStyle = style; }
    @Override public Paint.Style getIncreasingPaintStyle() { return mIncreasingPaintStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { mDecreasingPaintStyle = style; }
    @Override public Paint.Style getDecreasingPaintStyle() { return mDecreasingPaintStyle; }
}
