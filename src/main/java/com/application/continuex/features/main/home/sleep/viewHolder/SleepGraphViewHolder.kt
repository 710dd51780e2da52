/*
 * Draws a sleep chart for one list row. bind fills the metric labels, then, when both a graph and
 * stage periods are present, renderGraph runs in a coroutine on the lifecycle owner's scope.
 * There, splitDataPoints walks the points and the stage periods together and cuts the points into
 * runs that each carry one SleepType. setDailyGraphData then turns each run into its own
 * LineDataSet, with x in minutes from the first point. initializeGraph styles the chart before any
 * data is set.
 */
package com.application.continuex.features.main.home.sleep.viewHolder

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.commons.ui.graphs.SleepGraphMarkerView
import com.application.continuex.commons.ui.graphs.TimeBasedXAxisRenderer
import com.application.continuex.commons.ui.graphs.XAxisValueFormatter
import com.application.continuex.databinding.SleepGraphItemBinding
import com.application.continuex.extensions.toDoubleSafe
import com.application.continuex.extensions.toSafeColorInt
import com.application.continuex.features.main.home.sleep.repository.SleepPeriod
import com.application.continuex.features.main.home.sleep.repository.SleepType
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepGraphRvItem
import com.application.continuex.features.trend.models.DataPoint
import com.application.continuex.features.trend.models.Graph
import com.application.continuex.features.trend.models.XAxisRange
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.launch

/**
 * getSleepStage is called each time data is drawn, so a rebind picks up the latest selection; its
 * strings are matched against SleepType.title to choose colours and fills, and an empty set means
 * nothing is selected.
 */
class SleepGraphViewHolder(
    val binding: SleepGraphItemBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val getSleepStage: () -> Set<String>
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(graph: SleepGraphRvItem) {
        binding.metricValue.text = graph.metricData?.metricType?.text ?: ""
        binding.metricUnit.text = graph.metricData?.metricUnit?.text ?: ""
        val data = graph.graph
        val sleepStages = graph.sleepStages

        // The metric texts are set before this check, so they update even when the chart itself is
        // skipped.
        if (data == null || sleepStages == null) return

        renderGraph(
            data, graph.metricData?.metricUnit?.text ?: "",
            sleepStages, graph.sleepStagesColorMap
        )


    }

    private fun renderGraph(
        dataPoint: Graph, unit: String,
        sleepStages: List<SleepPeriod>, sleepStagesColorMap: Map<String, String>
    ) = lifecycleOwner.lifecycleScope.launch {
        // A null or empty point list returns before initializeGraph, leaving the chart unstyled
        // and its data unchanged.
        if (dataPoint.dataPoints.isNullOrEmpty()) return@launch

        initializeGraph()

        // splitDataPoints only moves forward through both lists, so points and stage periods must
        // be in ascending time order.
        val dataPointsList = splitDataPoints(dataPoint.dataPoints.orEmpty(), sleepStages)
        setDailyGraphData(dataPointsList, dataPoint.xAxisRange, unit, sleepStagesColorMap)
    }

    private fun setDailyGraphData(
        dataPoints: List<Pair<SleepType, List<DataPoint>>>,
        xAxisRange: XAxisRange?,
        unit: String,
        sleepStagesColorMap: Map<String, String>
    ) {
        val currentSleepStageSelection = getSleepStage.invoke()
        try {
            if (dataPoints.isEmpty()) return

            // Store the actual start time of your data
            val startTime = dataPoints.firstOrNull()?.second?.firstOrNull()?.time ?: 0L

            // Use custom X-axis formatter that matches your data coordinates
            binding.graph.xAxis.valueFormatter = XAxisValueFormatter(startTime)

            // Set up custom renderer that will work with your actual data coordinates
            binding.graph.xAxis.let { xAxis ->
                val customRenderer = TimeBasedXAxisRenderer(
                    binding.graph.viewPortHandler,
                    xAxis,
                    binding.graph.getTransformer(YAxis.AxisDependency.LEFT),
                    startTime
                )
                binding.graph.setXAxisRenderer(customRenderer)
            }

            // Each segment becomes a separate dataset, so neighbouring stages can have different
            // colours, and the bridging point shared between segments keeps the line joined.
            val dataSets = dataPoints.map { (stage, data) ->
                val sleepStage = stage.title
                val entries = data.map { point ->
                    val time = point.time ?: 0L
                    // Example: a point 5400 after startTime gives x = 90. A null time becomes 0,
                    // which places the point at -startTime/60.
                    val normalizedX = (time - startTime) / 60f // Convert to minutes
                    Entry(normalizedX.toFloat(), point.value.toDoubleSafe().toFloat())
                }

                LineDataSet(entries, "").apply {
                    setDrawCircles(false)
                    setDrawCircleHole(false)
                    // A selected stage uses its mapped colour, or the white string when the map
                    // has no entry. With no selection every line is white. Otherwise, unselected
                    // stages are drawn in base_charcoal_700 so the selected ones stand out.
                    color = if (currentSleepStageSelection.contains(sleepStage)) {
                        val colorValue = sleepStagesColorMap[sleepStage] ?: "#FFFFFF"
                        colorValue.toSafeColorInt()
                    } else {
                        if (currentSleepStageSelection.isEmpty()) Color.WHITE else ContextCompat.getColor(
                            binding.root.context,
                            R.color.base_charcoal_700
                        )
                    }
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    cubicIntensity = 0.3f
                    setDrawValues(false)
                    highLightColor = Color.GRAY
                    highlightLineWidth = 0.5f
                    enableDashedHighlightLine(10f, 5f, 0f)


                    // A gradient runs from the stage colour at the top to transparent at the
                    // bottom, with alpha 100 for "Light" and 170 for every other stage. It is
                    // built for every dataset but attached only below.
                    val gd = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        val colorValue = sleepStagesColorMap[sleepStage] ?: "#FFFFFF"
                        val colorGradient = colorValue.toSafeColorInt()
                        alpha = if(sleepStage=="Light") 100 else 170
                        colors = intArrayOf(
                            colorGradient, // Top gradient color (fading color)
                            Color.TRANSPARENT   // Bottom color
                        )

                        orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    }
                    // Only selected stages get an area fill, so with an empty selection no area is
                    // filled.
                    if (currentSleepStageSelection.contains(sleepStage) == true) {
                        fillDrawable = gd
                        setDrawFilled(true)
                    }
                }
            }

            binding.graph.data = LineData(dataSets)
            binding.graph.apply {
                setDrawMarkers(true)
                // The marker receives the unit, startTime and the viewport's content top, so its
                // readout uses the same time origin as the x axis.
                marker = SleepGraphMarkerView(
                    binding.root.context,
                    R.layout.sleep_graph_marker,
                    unit,
                    startTime,
                    binding.graph.viewPortHandler.contentTop()
                )

                // notifyDataSetChanged makes the chart recompute its ranges from the new LineData
                // before the redraw.
                if (binding.graph.lineData == null) {
                    invalidate()
                } else {
                    notifyDataSetChanged()
                }
            }


// Ensure the view updates
            binding.graph.invalidate()
        } catch (e: Exception) {
            // Any exception is logged and leaves the chart as it was; it does not propagate out of
            // the coroutine.
            Log.e("TrendActivity", "Error setting daily graph data", e)
        }
    }

    private fun splitDataPoints(
        dataPoints: List<DataPoint>,
        sleepStages: List<SleepPeriod>
    ): List<Pair<SleepType, List<DataPoint>>> {
        if (dataPoints.isEmpty()) return emptyList()

        val result = mutableListOf<Pair<SleepType, List<DataPoint>>>()
        val currentSegmentPoints = mutableListOf<DataPoint>()
        // Starting as Awake does not cause a flush on the first point, because the segment is
        // still empty then.
        var currentSleepStageType: SleepType = SleepType.Awake

        // stageIndex never goes back, so each period is skipped at most once over the whole pass.
        var stageIndex = 0

        // Process points in sequence
        val firstTime = dataPoints.firstOrNull()?.time

        // Example: with one period Deep 100..200 and points at 90, 150, 160 and 250, the result is
        // Awake[90], Deep[90,150,160], Awake[250]. Point 90 is shared because its gap to 150 is
        // 60, while 160 and 250 are 90 apart, so they get no bridge.
        dataPoints.forEach { point ->
            if (point.isEmptyValue) {
                // Handle null values by ending current segment
                if (currentSegmentPoints.isNotEmpty()) {
                    // An empty-value point closes the current run, and the next real point starts
                    // a fresh segment without a bridging point.
                    result.add(Pair(currentSleepStageType, currentSegmentPoints.toList()))
                    currentSegmentPoints.clear()
                }
                return@forEach
            }

            // Get current sleep stage for this point's time
            val time = point.time ?: 0L

            // Find appropriate sleep stage
            while (stageIndex < sleepStages.size && time > sleepStages[stageIndex].endTime) {
                stageIndex++
            }

            // Times equal to a period's start or end count as inside it. A point before the
            // current period's start, or after the last period, counts as Awake.
            val stageType = if (stageIndex < sleepStages.size &&
                time >= sleepStages[stageIndex].startTime &&
                time <= sleepStages[stageIndex].endTime
            ) {
                sleepStages[stageIndex].type
            } else {
                SleepType.Awake
            }


            // If sleep stage changed and we have points accumulated,
            // store the current segment and start a new one
            if (stageType != currentSleepStageType && currentSegmentPoints.isNotEmpty()) {
                // Add the point to both segments to connect them
                val previousLastPoint = currentSegmentPoints.last()
                result.add(Pair(currentSleepStageType, currentSegmentPoints.toList()))

                currentSegmentPoints.clear()
                // Start the new segment with the transition point
                if (point.time != null && previousLastPoint.time != null) {
                    // The previous point is carried over only when the gap is at most 60 time
                    // units; larger gaps leave a visible break between segments.
                    if (point.time!! - previousLastPoint.time!! <= 60) {
                        currentSegmentPoints.add(previousLastPoint)
                    }
                }
            }

            // The type is updated on every point, whether or not a segment was flushed.
            currentSleepStageType = stageType
            currentSegmentPoints.add(point)
        }

        // Add the last segment if it's not empty
        if (currentSegmentPoints.isNotEmpty()) {
            // The final run is flushed here, because no stage change follows it inside the loop.
            result.add(Pair(currentSleepStageType, currentSegmentPoints.toList()))
        }

        return result
    }

    /**
     * Runs on every render and reapplies the same styling each time, including making the chart
     * visible.
     */
    private fun initializeGraph() {
        with(binding.graph) {
            visibility = View.VISIBLE

            // Configure axis colors
            xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.bg_tertiary))
            xAxis.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            axisLeft.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))

            // Configure X Axis
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawAxisLine(false)
            }
            axisLeft.setDrawAxisLine(false)
            axisRight.setDrawAxisLine(false)
            // Disable right Y-axis
            axisRight.isEnabled = false

            xAxis.setGridColor(ContextCompat.getColor(context, R.color.bg_tertiary))
            axisRight.setGridColor(
                ContextCompat.getColor(
                    context,
                    R.color.bg_tertiary
                )
            )
            axisLeft.setGridColor(
                ContextCompat.getColor(context, R.color.bg_tertiary)
            )

            // Only vertical scaling is turned off, so horizontal pinch zoom still works;
            // double-tap zoom is disabled below.
            setScaleYEnabled(false) // Disable vertical scaling

            description.isEnabled = false
            legend.isEnabled = false
            // Minimum visible X range
            setVisibleXRangeMinimum(60f)
            // Passing false lets the chart choose up to 8 labels rather than forcing exactly 8.
            xAxis.setLabelCount(8, false)
            setHighlightPerTapEnabled(true)
            setDoubleTapToZoomEnabled(false)
            extraBottomOffset = 32F
            extraTopOffset = 30F
            val typeFace = ResourcesCompat.getFont(context, R.font.general_medium)
            // The no-data text colour and font apply whenever the chart is shown without data.
            setNoDataTextColor("#FF9B9EA0".toSafeColorInt())
            setNoDataTextTypeface(typeFace)
            xAxis.setTypeface(typeFace)
            axisLeft.setTypeface(typeFace)
        }
    }
}
