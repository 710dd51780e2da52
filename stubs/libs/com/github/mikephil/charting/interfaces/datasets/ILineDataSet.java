// Stand-in for MPAndroidChart's ILineDataSet: how a line, its circles and its fill are drawn.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Lacks the library's getCircleColorCount, getDashPathEffect and getFillFormatter.
 */
public interface ILineDataSet extends ILineScatterCandleRadarDataSet<Entry> {
    LineDataSet.Mode getMode();
    float getCubicIntensity();
    float getLineWidth();
    boolean isDrawCirclesEnabled();
    float getCircleRadius();
    float getCircleHoleRadius();
    int getCircleColor(int index);
    boolean isDrawCircleHoleEnabled();
    int getCircleHoleColor();
    boolean isDrawFilledEnabled();
    Drawable getFillDrawable();
    int getFillColor();
    int getFillAlpha();
}
