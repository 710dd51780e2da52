// Stand-in for MPAndroidChart's CandleData: the candle data sets of a CandleStickChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

public class CandleData extends BarLineScatterCandleBubbleData<ICandleDataSet> {
    public CandleData(List<ICandleDataSet> dataSets) { super(dataSets); }
}
