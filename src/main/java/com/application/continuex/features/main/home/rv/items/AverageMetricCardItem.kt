/*
 * Turns an AverageMetricCard into a home list row. Constructor defaults read id, title, icons,
 * deeplink, metric blocks, levels and timestamp from the card, with empty strings for missing
 * text. The HomeRvItem overrides supply view type 2 and a span size that depends on screen size.
 */
package com.application.continuex.features.main.home.rv.items

import com.application.continuex.extensions.buildDeepLinkUrl
import com.application.continuex.features.main.home.v2.dtos.AverageMetricCard

/**
 * Each default reads from card, so a caller that passes any of these arguments replaces the value
 * taken from the card. A missing deeplink url or params map is passed to buildDeepLinkUrl as
 * empty, and a missing clickAction or deeplink gives "".
 */
data class AverageMetricCardItem(
    val searchId: String,
    val card: AverageMetricCard,
    val isLive: Boolean?,
    val isSmallScreenDevice: Boolean,
    val id: String = card.id ?: "",
    val rightIcon: String? = card.rightButton?.icon?.url,
    val title: String = card.title?.text ?: "",
    val icon: String = card.icon?.value ?: "",
    val iconUrl: String = card.icon?.url ?: "",
    val deeplink: String = card.clickAction?.deeplink?.let { dl ->
        buildDeepLinkUrl(dl.url ?: "", dl.params ?: emptyMap())
    } ?: "",
    val metricsData: List<MetricData>? = card.detailedMetricBlocks?.map { it.toPresentation() },
    val levelData: List<LevelData>? = card.metaData?.levels?.map { it.toPresentation() },
    val timestamp: Long? = card.timestamp
) : HomeRvItem {
    override val type: Int get() = 2
    // The span is 2 when isSmallScreenDevice is true and 1 otherwise.
    override val spanSize: Int get() = if (isSmallScreenDevice) 2 else 1

    // Transient UI state required by the base interface
    override var isSectionHeader: Boolean = false
}
