/*
 * Keeps several line charts aligned. A horizontal zoom or scroll on one registered chart is copied
 * to the other visible charts, and selecting or clearing a value on one selects the nearest entry,
 * or clears the selection, on the others. registerGraph installs the gesture and selection
 * listeners that drive this, replacing any listeners the chart already had. The last synced matrix
 * and the highlighted x are kept so that a chart registered later can be brought to the same
 * state.
 */
package com.application.continuex.commons.ui.graphs

import android.graphics.Matrix
import android.view.MotionEvent
import androidx.core.view.isVisible
import com.application.continuex.core.logging.Logger
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.abs

class GraphCoordinator {

    /**
     * mutableSetOf keeps insertion order, so the earliest registered visible chart becomes the
     * reference for new charts. Adding the same chart twice does not duplicate it.
     */
    private val graphs = mutableSetOf<LineChart>()

    private var currentHighlight: Pair<Float, Int>? = null
    /**
     * This holds a copy of the last source matrix, but only its presence is checked: it tells a
     * new chart whether any zoom or scroll has happened yet.
     */
    private var currentMatrixValues: FloatArray? = null

    fun registerGraph(graph: LineChart) {
        graphs.add(graph)
        setupSyncedInteractions(graph)

        if (graphs.size > 1) {
            // Posting defers the copy to a later pass of the UI thread, so it does not run during
            // registration.
            graph.post {
                syncNewGraphToCurrentState(graph)
            }
        }
    }


    fun unregisterGraph(graph: LineChart) {
        // This only stops other charts from pushing state into this one. The listeners installed
        // on this chart stay, so its own gestures still reach the remaining charts.
        graphs.remove(graph)
    }

    private fun syncNewGraphToCurrentState(newGraph: LineChart) {
        try {
            if (graphs.size > 1) {
                // Hidden charts are skipped here as sources, just as the sync methods skip them as
                // targets.
                val referenceGraph = graphs.firstOrNull { it != newGraph && it.isVisible }

                referenceGraph?.let { sourceGraph ->

                    if (currentMatrixValues != null) {
                        syncChartsDirectly(sourceGraph, newGraph)
                    }
                    currentHighlight?.let { (xValue, _) ->
                        val entry = findEntryAtHighlight(newGraph, xValue)
                        entry?.let { newGraph.highlightValue(it) }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("Failed to set initial state $e",e)
        }
    }

    private fun syncChartsDirectly(sourceGraph: LineChart, targetGraph: LineChart) {
        val sourceMatrix = sourceGraph.viewPortHandler.matrixTouch
        val sourceMatrixValues = FloatArray(9)
        sourceMatrix.getValues(sourceMatrixValues)

        val targetMatrix = targetGraph.viewPortHandler.matrixTouch
        val targetMatrixValues = FloatArray(9)
        targetMatrix.getValues(targetMatrixValues)

        // Only horizontal zoom and scroll are shared between graphs
        targetMatrixValues[Matrix.MSCALE_X] = sourceMatrixValues[Matrix.MSCALE_X]
        // The Y scale and Y translation of the target keep their own values.
        targetMatrixValues[Matrix.MTRANS_X] = sourceMatrixValues[Matrix.MTRANS_X]

        targetMatrix.setValues(targetMatrixValues)
        // Passing true makes the viewport take the new matrix and redraw the target chart.
        targetGraph.viewPortHandler.refresh(targetMatrix, targetGraph, true)

    }


    private fun setupSyncedInteractions(graph: LineChart) {
        // Only scale and translate gestures trigger syncing, and the other callbacks do nothing.
        graph.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(
                me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
            }

            override fun onChartGestureEnd(
                me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
            }

            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent?) {}
            override fun onChartSingleTapped(me: MotionEvent?) {}
            override fun onChartFling(
                me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float
            ) {
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                syncCharts(graph)
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                syncCharts(graph)
            }
        }

        graph.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                h?.let { syncHighlight(graph, it) }
            }

            override fun onNothingSelected() {
                clearAllHighlights(graph)
            }
        })
    }

    private fun syncCharts(sourceGraph: LineChart) {
        val sourceMatrix = sourceGraph.viewPortHandler.matrixTouch
        val sourceMatrixValues = FloatArray(9)
        sourceMatrix.getValues(sourceMatrixValues)
        // The matrix is saved before the loop, so a chart registered later knows a zoom or scroll
        // has occurred even if copying to a target fails.
        currentMatrixValues = sourceMatrixValues.clone()

        try {
            graphs.forEach { targetGraph ->
                if (targetGraph != sourceGraph && targetGraph.isVisible) {
                    val targetMatrix = targetGraph.viewPortHandler.matrixTouch
                    val targetMatrixValues = FloatArray(9)
                    targetMatrix.getValues(targetMatrixValues)

                    targetMatrixValues[Matrix.MSCALE_X] = sourceMatrixValues[Matrix.MSCALE_X]
                    targetMatrixValues[Matrix.MTRANS_X] = sourceMatrixValues[Matrix.MTRANS_X]

                    targetMatrix.setValues(targetMatrixValues)
                    targetGraph.viewPortHandler.refresh(targetMatrix, targetGraph, true)
                }
            }
        } catch (e: Exception) {
            Logger.e("Failed to sync graph: $e",e)
        }
    }

    private fun syncHighlight(sourceGraph: LineChart, sourceHighlight: Highlight) {
        // The data set index is stored but only x is reused, because each target chart picks its
        // own closest data set.
        currentHighlight = Pair(sourceHighlight.x, sourceHighlight.dataSetIndex)

        graphs.forEach { targetGraph ->
            if (targetGraph != sourceGraph && targetGraph.isVisible) {
                val targetEntry = findEntryAtHighlight(targetGraph, sourceHighlight.x)
                // When no target entry lies within tolerance, that chart keeps whatever highlight
                // it already had.
                if (targetEntry != null) {
                    targetGraph.highlightValue(targetEntry)
                }
            }
        }
    }

    private fun clearAllHighlights(sourceGraph: LineChart) {
        // The stored highlight is dropped so that charts registered later start with nothing
        // selected.
        currentHighlight = null
        graphs.forEach { targetGraph ->
            if (targetGraph != sourceGraph && targetGraph.isVisible) {
                targetGraph.highlightValue(null)
            }
        }
    }

    // Finds the entry closest to targetX across all data sets, if within tolerance
    private fun findEntryAtHighlight(
        chart: LineChart, targetX: Float, tolerance: Float = 5f
    ): Highlight? {
        val dataSets = chart.data?.dataSetCount ?: return null
        var closestEntry: Entry? = null
        var closestDataSet = 0
        var minDiff = Float.MAX_VALUE

        for (i in 0 until dataSets) {
            val dataSet = chart.data?.getDataSetByIndex(i) ?: continue
            // A NaN y hint makes the lookup match on x alone, rounding to the closest entry.
            val entry = dataSet.getEntryForXValue(targetX, Float.NaN, DataSet.Rounding.CLOSEST)

            if (entry != null && !entry.x.isNaN() && !entry.y.isNaN()) {
                val diff = abs(entry.x - targetX)
                // The strict comparison keeps the earlier data set when two are tied.
                if (diff < minDiff) {
                    minDiff = diff
                    closestEntry = entry
                    closestDataSet = i
                }
            }
        }

        // With targetX 12 and closest entries at x 10 and 14.5, the diffs are 2 and 2.5, so data
        // set 0 wins. If every diff is 5 or more, or no set yields an entry, null is returned.
        return if (minDiff < tolerance) {
            Highlight(closestEntry!!.x, closestEntry.y, closestDataSet)
        } else null
    }
}
