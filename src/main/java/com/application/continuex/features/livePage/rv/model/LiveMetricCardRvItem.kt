/*
 * The plainest live card: id, title, numerator and denominator strings, reported as
 * LIVE_METRIC_CARD_ITEM.
 */
package com.application.continuex.features.livePage.rv.model

data class LiveMetricCardRvItem(
    val id: String?,
    val title: String?,
    val numerator: String?,
    val denominator: String?,
) : LiveMetricRvItem {
    override fun getType(): Int {
        return LiveMetricRvItem.LIVE_METRIC_CARD_ITEM
    }
}
