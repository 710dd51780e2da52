/*
 * Holds one live metric card's text with optional avg15 and currentStatus strings, and reports
 * LIVE_AVERAGE_METRIC_CARD_ITEM as its type.
 */
package com.application.continuex.features.livePage.rv.model

data class LiveAverageMetricCardRvItem(
    val id: String?,
    val title: String?,
    val numerator: String?,
    val denominator: String?,
    val avg15: String? = null,
    val currentStatus: String? = null,
) : LiveMetricRvItem {
    override fun getType(): Int {
        return LiveMetricRvItem.LIVE_AVERAGE_METRIC_CARD_ITEM
    }
}
