/*
 * Binds one expanded live-metric card in a RecyclerView: an icon and title, four value slots, and
 * a chart of the item's graph data drawn either as pill-shaped candles or as a smoothed line. bind
 * is the only entry point. It fills the slots through setupMetric, then picks a chart, runs that
 * chart's initialize extension to configure it, and only then feeds it data through the matching
 * set...Data extension. Both data setters place points on an x axis counted in five-minute steps
 * after the item's baseTime and fixed to 0..24. Views are looked up once per holder and reused
 * across every bind.
 */
package com.application.continuex.features.livePage.rv.adapter

import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.application.continuex.R
import com.application.continuex.commons.ui.graphs.PillCandleRendererPixel
import com.application.continuex.databinding.LayoutMetricValueBinding
import com.application.continuex.extensions.getIconResFromUrl
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.extensions.toDoubleSafe
import com.application.continuex.extensions.toSafeColorInt
import com.application.continuex.features.livePage.rv.model.LiveExpandedMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricRvItem
import com.application.continuex.features.main.home.rv.viewHolder.splitDataPoints
import com.application.continuex.features.trend.models.DataPoint
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * The holder is reused for different items, so each bind must reset every view it touches; onClick
 * receives the bound item, and isSmallDevice only changes how the two middle value slots are
 * aligned.
 */
class LiveExpandedMetricViewHolder(
    private val binding: ViewBinding,
    private val onClick: (LiveMetricRvItem) -> Unit,
    private val isSmallDevice: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Views are found through itemView rather than through typed binding fields, so any
     * ViewBinding works as long as its root contains these ids.
     */
    private val tvHeader: TextView = itemView.findViewById(R.id.tv_header)
    private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    private val lineChart: LineChart = itemView.findViewById(R.id.line_chart)
    private val candleChart: CandleStickChart = itemView.findViewById(R.id.candle_chart)
    private val tvStartTime: TextView = itemView.findViewById(R.id.tvStartTime)
    private val tvEndTime: TextView = itemView.findViewById(R.id.tvEndTime)
    /**
     * Each metric slot is an included layout wrapped in its own binding, so setupMetric can fill
     * all four the same way.
     */
    private val metric1 = LayoutMetricValueBinding.bind(itemView.findViewById(R.id.metric_1))
    private val metric2 = LayoutMetricValueBinding.bind(itemView.findViewById(R.id.metric_2))
    private val metric3 = LayoutMetricValueBinding.bind(itemView.findViewById(R.id.metric_3))
    private val metric4 = LayoutMetricValueBinding.bind(itemView.findViewById(R.id.metric_4))

    fun bind(data: LiveMetricRvItem) {
        // Items of other LiveMetricRvItem types are ignored, and the views keep whatever the
        // previous bind showed.
        if (data !is LiveExpandedMetricCardRvItem) return
        with(binding) {
            ivIcon.setImageResource(getIconResFromUrl("icon_${data.id}"))
            tvHeader.text = data.title
            // A missing average shows "--" rather than an empty slot.
            setupMetric(data.avg15 ?: "--", "15m", "AVG", Gravity.START, metric1)
            // On small devices slots 2 and 3 are aligned END and START, so the four slots
            // alternate START, END, START, END; otherwise the middle two are centered.
            setupMetric(
                data.avgToday ?: "--",
                "Today",
                "AVG",
                if (isSmallDevice) Gravity.END else Gravity.CENTER,
                metric2
            )
            setupMetric(
                data.avgYesterday ?: "--",
                "Yesterday",
                "AVG",
                if (isSmallDevice) Gravity.START else Gravity.CENTER,
                metric3
            )
            // The fourth slot shows numerator with the current status as its footer and no second
            // footer; a null status becomes an empty string.
            setupMetric(
                data.numerator ?: "--",
                data.currentStatus ?: "",
                "",
                Gravity.END,
                metric4
            )

            // One chart is shown and the other hidden on each bind, because a recycled holder may
            // have shown the other chart for an earlier item.
            if (data.useCandleChart) {
                candleChart.show()
                lineChart.hide()
                // Configuration runs before data is set on every bind, so the custom renderer and
                // the disabled axes are in place when the chart draws.
                candleChart.initializeCandleChart()
                // A null graphData is passed to splitDataPoints as an empty list; an empty result
                // clears the chart.
                val cleanedPoints = splitDataPoints(data.graphData.orEmpty())
                candleChart.setCandleChartData(
                    cleanedPoints,
                    data.baseTime ?: 0L
                )
            } else {
                candleChart.hide()
                lineChart.show()
                lineChart.initializeLineChart()
                val cleanedPoints = splitDataPoints(data.graphData.orEmpty())
                lineChart.setLineChartData(
                    cleanedPoints,
                    baseTime = data.baseTime ?: 0L
                )
            }

            // The listener is reassigned on each bind so that it captures the current item, not
            // one from an earlier bind.
            root.setOnClickListener { onClick(data) }
        }
    }

    /**
     * Each inner list becomes its own data set, so separate lists are drawn as separate,
     * unconnected lines; the stroke defaults to grey with width 2.
     */
    private fun LineChart.setLineChartData(
        dataPoints: List<List<DataPoint>>,
        strokeWidth: Float = 2f,
        graphColor: String = "#FF9B9EA0",
        baseTime: Long
    ) {
        // Any exception is logged and swallowed, leaving the chart with whatever data it held
        // before.
        try {
            if (dataPoints.isEmpty()) {
                // The start and end time labels are shown only when there is something to plot.
                this.clear(); tvStartTime.hide(); tvEndTime.hide(); return
            }
            tvStartTime.show(); tvEndTime.show()

            val lineDataSets = dataPoints.map { points ->
                val entries = points.mapIndexed { index, point ->
                    val xValue =
                        ((point.time ?: 0L) - baseTime).toFloat() / (5 * 60 * 1000)
                    Entry(xValue, point.value.toDoubleSafe().toFloat())
                }

                LineDataSet(entries, "").apply {
                    setDrawCircles(false)
                    setDrawCircleHole(false)
                    color = graphColor.toSafeColorInt()
                    lineWidth = strokeWidth
                    // Cubic Bezier with intensity 0.3 smooths the line between samples; circles,
                    // values and highlighting are off, so only the stroke is drawn.
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    cubicIntensity = 0.3f
                    setDrawValues(false)
                    isHighlightEnabled = false
                }
            }

            this.data = LineData(lineDataSets)
            // Fixing the axis to 0..24 keeps the same time scale on every card, whatever number of
            // points each one has.
            this.xAxis.axisMinimum = 0f
            this.xAxis.axisMaximum = 24f
            // notifyDataSetChanged recomputes the chart's bounds from the new data, and invalidate
            // schedules the redraw.
            this.notifyDataSetChanged()
            this.invalidate()

        } catch (e: Exception) {
            Log.e("ChartInitializer", "Error setting line chart data", e)
        }
    }


    /**
     * Set up a candle chart with the given data points (x values in 5-minute steps from baseTime)
     */
    private fun CandleStickChart.setCandleChartData(
        dataPoints: List<List<DataPoint>>,
        baseTime: Long
    ) {
        try {
            if (dataPoints.isEmpty()) {
                this.clear()
                return
            }

            val candleDataSets: List<CandleDataSet> = dataPoints.mapIndexed { _, points ->
                val entries = points.mapIndexedNotNull { idx, point ->
                    try {
                        val close = point.value.toDoubleSafe().toFloat()
                        val low = point.low.toDoubleSafe().toFloat()
                        val high = point.high.toDoubleSafe().toFloat()

                        if (close > 0f && low > 0f && high > 0f
                            && !point.value.isNullOrBlank()
                            && !point.low.isNullOrBlank()
                            && !point.high.isNullOrBlank()
                        ) {
                            val xValue =
                                ((point.time ?: 0L) - baseTime).toFloat() / (5 * 60 * 1000)
                            // Open and close both take the value, so each candle spans low to high
                            // with no separate open level.
                            CandleEntry(xValue, high, low, close, close)
                        } else null
                    } catch (e: Exception) {
                        Log.w("ChartInitializer", "Failed to parse data point: ${point.value}")
                        null
                    }
                }

                // Shadows have zero width and both increasing and decreasing candles are filled,
                // so each candle draws as a solid shape.
                CandleDataSet(entries, "").apply {
                    setDrawValues(false)
                    shadowWidth = 0f
                    increasingColor = "#FF9B9EA0".toSafeColorInt()
                    increasingPaintStyle = Paint.Style.FILL
                    decreasingPaintStyle = Paint.Style.FILL
                }
            }

            this.data = CandleData(candleDataSets)
            // fitScreen resets any zoom or pan left from an earlier bind before the fixed 0..24
            // range is applied.
            this.fitScreen()
            this.xAxis.axisMinimum = 0f
            this.xAxis.axisMaximum = 24f
            this.notifyDataSetChanged()
            this.invalidate()

        } catch (e: Exception) {
            Log.e("ChartInitializer", "Error setting candle chart data", e)
        }
    }

    /**
     * Initialize a basic line chart with standard settings
     */
    private fun LineChart.initializeLineChart() {
        this.xAxis.isEnabled = false
        this.axisLeft.isEnabled = false
        this.axisRight.isEnabled = false
        this.isScaleYEnabled = false
        this.description.isEnabled = false
        this.legend.isEnabled = false
        // Unlike the candle chart, touch stays enabled here; only highlighting, double-tap zoom,
        // scaling and pinch are turned off.
        this.isHighlightPerTapEnabled = false
        this.isDoubleTapToZoomEnabled = false
        this.setScaleEnabled(false)
        this.setPinchZoom(false)
        // The extra offsets keep room around the curve so the stroke is not clipped at the chart
        // edges.
        this.setExtraTopOffset(10f)
        this.setExtraBottomOffset(5f)
        this.setExtraLeftOffset(5f)
        this.setExtraRightOffset(5f)
        this.setNoDataTextColor("#FF9B9EA0".toSafeColorInt())
        this.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Initialize a candle chart with standard settings
     */
    private fun CandleStickChart.initializeCandleChart(
        barWidth: Float = 16f
    ) {
        // Set the custom renderer for pill-shaped candles
        renderer = PillCandleRendererPixel(
            chart = this,
            animator = this.animator,
            viewPortHandler = this.viewPortHandler,
            barWidthPixels = barWidth
        )

        // Configure appearance
        this.apply {
            // Hide axes
            xAxis.isEnabled = false
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            isScaleYEnabled = false
            // Hide description and legend
            description.isEnabled = false
            legend.isEnabled = false

            isHighlightPerTapEnabled = false

            isDoubleTapToZoomEnabled = false
            setNoDataTextColor("#FF9B9EA0".toSafeColorInt())
            setBackgroundColor(Color.TRANSPARENT)
            // Touch is disabled entirely, so the candle chart does not respond to gestures.
            setTouchEnabled(false)
            isDragEnabled = false
            setScaleEnabled(false)
            setPinchZoom(false)
            isDoubleTapToZoomEnabled = false
            // An unlimited visible range keeps the whole 0..24 axis on screen at once.
            setVisibleXRangeMaximum(Float.MAX_VALUE)
        }
    }

    /**
     * Fills one slot with the given value, footers and alignment; the slot's own header is always
     * hidden, so only the value and the two footer lines show.
     */
    private fun setupMetric(
        value: String,
        footer: String,
        footer2: String,
        gravity: Int,
        binding: LayoutMetricValueBinding
    ) {
        binding.root.gravity = gravity
        binding.tvValue.text = value
        binding.tvFooter.text = footer
        binding.tvFooter2.text = footer2
        binding.tvHeader.hide()
    }
}
