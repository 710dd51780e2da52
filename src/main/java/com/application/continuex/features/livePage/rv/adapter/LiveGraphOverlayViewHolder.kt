/*
 * Draws a compare card's metrics on one line chart. Every line is measured from the same origin,
 * so points taken at the same time line up on x.
 */
package com.application.continuex.features.livePage.rv.adapter

import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemIcaGraphCardBinding
import com.application.continuex.extensions.toSafeColorInt
import com.application.continuex.features.livePage.rv.model.LiveGraphOverlayRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricRvItem
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * Compare graph: one line per metric in its stroke colour, x in five-minute steps from the
 * earliest point; points without a value are left out.
 */
class LiveGraphOverlayViewHolder(
    private val binding: ItemIcaGraphCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LiveMetricRvItem) {
        // Any other item type is ignored, and the holder keeps whatever it showed before.
        if (data !is LiveGraphOverlayRvItem) return
        binding.layoutHeader.tvHeader.text = data.title
        val metrics = data.compareGraph?.metrics.orEmpty()
        // The origin is the earliest timestamp across all metrics, or 0 when no point has one.
        val origin = metrics.flatMap { it.graphData?.graph?.dataPoints.orEmpty() }.mapNotNull { it.time }.minOrNull() ?: 0L
        val dataSets = metrics.map { metric ->
            val entries = metric.graphData?.graph?.dataPoints.orEmpty().mapNotNull { point ->
                val value = point.value?.toFloatOrNull() ?: return@mapNotNull null
                // A point without a time sits at x = 0; otherwise a point 12 minutes after the
                // origin gives 720000 / 300000 = 2.4.
                Entry(((point.time ?: origin) - origin).toFloat() / (5 * 60 * 1000), value)
            }
            LineDataSet(entries, metric.title?.text ?: "").apply {
                color = (metric.stroke?.color ?: "").toSafeColorInt()
                setDrawCircles(false)
                setDrawValues(false)
            }
        }
        binding.lineChart.setData(LineData(dataSets))
        binding.lineChart.invalidate()
    }
}
