/*
 * Fills one RecyclerView row with an activity metric's name, unit and a line chart of its time
 * series. bind sets the labels, clears the chart and, if a graph exists, launches a coroutine on
 * the owner's lifecycle scope. That coroutine styles the chart, splits the points into segments at
 * empty values and turns each segment into its own line. X values are minutes after the first
 * plotted point, and the same base time goes to the axis formatter, axis renderer and marker so
 * their labels line up. Any exception while setting data is logged and swallowed.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.commons.ui.graphs.CustomMarkerView
import com.application.continuex.commons.ui.graphs.TimeBasedXAxisRenderer
import com.application.continuex.commons.ui.graphs.XAxisValueFormatter
import com.application.continuex.databinding.MetricDetailGraphItemBinding
import com.application.continuex.extensions.toDoubleSafe
import com.application.continuex.extensions.toSafeColorInt
import com.application.continuex.features.trend.models.DataPoint
import com.application.continuex.features.trend.models.Graph
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.launch

class ActivityGraphViewHolder(
    val binding: MetricDetailGraphItemBinding,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(graph: ActivityGraph) {
        binding.metricValue.text = graph.metricData?.metricType?.text ?: ""
        binding.metricUnit.text = graph.metricData?.metricUnit?.text ?: ""
        // Clearing first stops a recycled holder from briefly showing the previous row's chart
        // while the coroutine has not yet run.
        binding.graph.clear()
        graph.graph?.let { renderGraph(it, graph.metricData?.metricUnit?.text ?: "") }
    }

    private fun renderGraph(graph: Graph, unit: String) {
        // The chart work runs after bind returns, on the owner's lifecycle scope, so it is tied to
        // that owner's lifecycle rather than to this row.
        lifecycleOwner.lifecycleScope.launch {
            // A null or empty point list skips both setup and data, so the chart stays as cleared
            // by bind.
            graph.dataPoints?.takeIf { it.isNotEmpty() }?.let { dataPoints ->
                initializeGraph()
                setDailyGraphData(splitDataPoints(dataPoints), unit)
            }
        }
    }

    internal fun setDailyGraphData(dataPoints: List<List<DataPoint>>, unit: String) {
        try {
            // Splitting can return no segments when every point has an empty value; the chart is
            // then already styled and visible but gets no data.
            if (dataPoints.isEmpty()) return

            val firstPoint = dataPoints.firstOrNull()?.firstOrNull()
            // The base time is the first point of the first segment, so leading empty points never
            // shift it; a null time counts as 0.
            val startTimeStamp = firstPoint?.time ?: 0L

            val allDataPoints = dataPoints.flatten()
            val minTime = allDataPoints.minOfOrNull { it.time ?: 0L } ?: 0L
            val maxTime = allDataPoints.maxOfOrNull { it.time ?: 0L } ?: 0L
            // The arithmetic treats times as seconds: min 1000 and max 8200 give 7200 / 3600 = 2
            // hours, which is not under 2, so HOUR is chosen.
            val durationInHours = (maxTime - minTime) / 3600f

            val timeInterval = if (durationInHours < 2f) {
                XAxisValueFormatter.GraphTimeInterval.MINUTE
            } else {
                XAxisValueFormatter.GraphTimeInterval.HOUR
            }

            binding.graph.apply {
                xAxis.valueFormatter = XAxisValueFormatter(startTimeStamp, timeInterval)

                // The renderer gets the same base time and interval as the formatter, so tick
                // positions and label text agree.
                setXAxisRenderer(
                    TimeBasedXAxisRenderer(
                        viewPortHandler = viewPortHandler,
                        xAxis = xAxis,
                        trans = getTransformer(YAxis.AxisDependency.LEFT),
                        baseTime = startTimeStamp,
                        timeInterval = timeInterval
                    )
                )

                // Each segment becomes a separate data set, so the line is not drawn across the
                // gaps left by empty values.
                data = LineData(dataPoints.map { points ->
                    LineDataSet(
                        points.map { point ->
                            val timeInMinutes =
                                ((point.time ?: 0L) - startTimeStamp) / 60f
                            // A point 90 seconds after the base time gets x = 90 / 60 = 1.5.
                            Entry(timeInMinutes, point.value.toDoubleSafe().toFloat())
                        },
                        ""
                    ).apply {
                        setDrawCircles(false)
                        setDrawCircleHole(false)
                        color = Color.WHITE
                        mode = LineDataSet.Mode.CUBIC_BEZIER
                        cubicIntensity = 0.3f
                        setDrawValues(false)
                        highLightColor = Color.GRAY
                        highlightLineWidth = 0.5f
                        enableDashedHighlightLine(10f, 5f, 0f)
                    }
                })

                setDrawMarkers(true)
                // The marker reads x as minutes from the same base time to show each tapped
                // point's time and value with the unit.
                marker = CustomMarkerView(
                    context = binding.root.context,
                    layoutResource = R.layout.graph_marker,
                    unit = unit,
                    baseTimeSeconds = startTimeStamp,
                    chartHeight = viewPortHandler.contentTop()
                )

                if (this.lineData == null) {
                    invalidate()
                } else {
                    notifyDataSetChanged()
                }
                fitScreen()
                // Because x is in minutes, the user cannot zoom in past a 20-minute window;
                // fitScreen first resets any zoom from an earlier bind.
                setVisibleXRangeMinimum(20f)
            }
        } catch (e: Exception) {
            Log.e("Activity detail page", "Error setting daily graph data", e)
        }
    }

    // Splits the points into continuous segments, breaking at points with empty values
    internal fun splitDataPoints(dataPoints: List<DataPoint>): List<List<DataPoint>> {
        if (dataPoints.isEmpty()) return emptyList()

        val segments = mutableListOf<List<DataPoint>>()
        val currentSegment = mutableListOf<DataPoint>()

        // For values [a, empty, empty, b, c] the result is [[a], [b, c]]; leading, trailing or
        // repeated empty points never add an empty segment.
        dataPoints.forEach { point ->
            if (point.isEmptyValue) {
                if (currentSegment.isNotEmpty()) {
                    // The list is copied because currentSegment is reused and cleared for the next
                    // run.
                    segments.add(currentSegment.toList())
                    currentSegment.clear()
                }
            } else {
                currentSegment.add(point)
            }
        }

        if (currentSegment.isNotEmpty()) {
            segments.add(currentSegment.toList())
        }

        return segments
    }

    /**
     * Only the left axis is shown, vertical scaling is off and tap highlighting is on, so a tap
     * shows the marker without double-tap zoom.
     */
    internal fun initializeGraph() {
        binding.graph.visibility = View.VISIBLE

        binding.graph.apply {
            xAxis.axisLineColor = ContextCompat.getColor(context, R.color.bg_tertiary)
            xAxis.textColor = ContextCompat.getColor(context, R.color.text_secondary)

            axisLeft.textColor = ContextCompat.getColor(context, R.color.text_secondary)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawAxisLine(false)
            axisLeft.setDrawAxisLine(false)

            axisRight.setDrawAxisLine(false)
            axisRight.isEnabled = false

            xAxis.gridColor = ContextCompat.getColor(context, R.color.bg_tertiary)
            axisRight.gridColor = ContextCompat.getColor(context, R.color.bg_tertiary)
            axisLeft.gridColor = ContextCompat.getColor(context, R.color.bg_tertiary)

            this.isScaleYEnabled = false
            description.isEnabled = false
            legend.isEnabled = false
            isHighlightPerTapEnabled = true
            isDoubleTapToZoomEnabled = false
            // With false, the chart may place up to five labels at rounded positions instead of
            // exactly five.
            xAxis.setLabelCount(5, false)
            this.extraTopOffset = 30f

            val typeface = ResourcesCompat.getFont(context, R.font.general_medium)
            setNoDataTextColor("#FF9B9EA0".toSafeColorInt())
            setNoDataTextTypeface(typeface)
            xAxis.typeface = typeface
            axisLeft.typeface = typeface
        }
    }
}
