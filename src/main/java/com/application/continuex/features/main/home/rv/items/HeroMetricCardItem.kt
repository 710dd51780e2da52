package com.application.continuex.features.main.home.rv.items

import com.application.continuex.features.main.home.v2.dtos.HeroMetricCard

/**
 * Full-width hero card with its four metric rows and their day averages.
 */
data class HeroMetricCardItem(
    val searchId: String,
    val card: HeroMetricCard,
    val isLive: Boolean?,
    val id: String = card.id ?: "",
    val metricsData: List<MetricData>? = card.detailedMetricBlocks?.map { it.toPresentation() }
) : HomeRvItem {
    override val type: Int get() = HomeRvItem.ITEM_HERO_METRIC_CARD
    override val spanSize: Int get() = 2
    override var isSectionHeader: Boolean = false
}
