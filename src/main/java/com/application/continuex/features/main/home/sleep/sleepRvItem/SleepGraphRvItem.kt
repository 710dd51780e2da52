/*
 * Builds the graph row of the sleep list from a SleepGraph. It keeps the graph's metric data and
 * graph alongside the sleep stage periods and the stage color map that the caller passes in.
 */
package com.application.continuex.features.main.home.sleep.sleepRvItem

import com.application.continuex.features.main.home.sleep.repository.MetricData
import com.application.continuex.features.main.home.sleep.repository.SleepGraph
import com.application.continuex.features.main.home.sleep.repository.SleepPeriod
import com.application.continuex.features.trend.models.Graph

class SleepGraphRvItem(
    data: SleepGraph,
    val sleepStages: List<SleepPeriod>?,
    sleepStageColorMap: Map<String, String>,
    showSleepStages: Boolean = false
) : SleepRvItem {

    override val type: Int
        get() = SleepRvItem.TYPE_SLEEP_GRAPHS
    val metricData: MetricData? = data.metricData
    val graph: Graph? = data.graph
    val sleepStagesColorMap: Map<String, String> = sleepStageColorMap

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SleepGraphRvItem) {
            return false
        }

        // Only metricData and graph decide equality, so rows with different sleepStages or color
        // maps still compare equal. hashCode uses the same two fields.
        return metricData == other.metricData && graph == other.graph
    }

    override fun hashCode(): Int {
        var result = metricData?.hashCode() ?: 0
        result = 31 * result + (graph?.hashCode() ?: 0)
        return result
    }
}
