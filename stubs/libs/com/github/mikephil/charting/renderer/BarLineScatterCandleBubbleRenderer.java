// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleRenderer: finds the entries within the
// visible x range (XBounds) and draws entry icons.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** Draws each visible entry's icon centred on its point. */
    protected void drawIcons(Canvas c, BarLineScatterCandleBubbleDataProvider chart) {
        for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : chart.getData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawIconsEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = chart.getTransformer(set.getAxisDependency());
            mXBounds.set(chart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null || e.getIcon() == null) continue;
                float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(p);
                if (!mViewPortHandler.isInBounds(p[0], p[1])) continue;
                Drawable d = e.getIcon();
                int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
                // The data set's icons offset is ignored here, unlike MPAndroidChart, which shifts
                // each icon by that offset before drawing it.
                d.setBounds((int) p[0] - w / 2, (int) p[1] - h / 2, (int) p[0] + w - w / 2, (int) p[1] + h - h / 2);
                d.draw(c);
            }
        }
    }

    /** Index range of a data set's entries from the lowest to the highest visible x. */
    public class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, IBarLineScatterCandleBubbleDataSet<?> dataSet) {
            float phaseX = Math.max(0f, Math.min(1f, mAnimator.getPhaseX()));
            min = Math.max(0, dataSet.getEntryIndex(chart.getLowestVisibleX(), Float.NaN, DataSet.Rounding.DOWN));
            max = Math.max(0, dataSet.getEntryIndex(chart.getHighestVisibleX(), Float.NaN, DataSet.Rounding.UP));
            range = (int) ((max - min) * phaseX);
        }
    }
}
