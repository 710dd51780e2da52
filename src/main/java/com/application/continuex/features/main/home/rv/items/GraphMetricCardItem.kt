package com.application.continuex.features.main.home.rv.items

import com.application.continuex.extensions.buildDeepLinkUrl
import com.application.continuex.features.main.home.v2.dtos.GraphMetricCard
import com.application.continuex.features.trend.models.GraphData

/**
 * Graph card of the home feed; baseTime is the chart's x origin, each x step being five minutes.
 */
data class GraphMetricCardItem(
    val searchId: String,
    val card: GraphMetricCard,
    val isLive: Boolean?,
    val isSmallScreenDevice: Boolean,
    val baseTime: Long,
    val id: String = card.id ?: "",
    val rightIcon: String? = card.rightButton?.icon?.url,
    val title: String = card.title?.text ?: "",
    val icon: String? = card.icon?.url,
    val deeplink: String = card.clickAction?.deeplink?.let { dl ->
        buildDeepLinkUrl(dl.url ?: "", dl.params ?: emptyMap())
    } ?: "",
    val metricsData: List<MetricData>? = card.detailedMetricBlocks?.map { it.toPresentation() },
    val levelData: List<LevelData>? = card.metaData?.levels?.map { it.toPresentation() },
    val graph: GraphData? = card.graph,
    val timestamp: Long? = card.timestamp
) : HomeRvItem {
    override val type: Int get() = HomeRvItem.ITEM_GRAPH_METRIC_CARD
    override val spanSize: Int get() = 2
    override var isSectionHeader: Boolean = false
}
