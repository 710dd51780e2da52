/*
 * Holds a list title, a live flag and optional sub text, typed as the title item.
 */
package com.application.continuex.features.livePage.rv.model

data class LiveMetricTitleRvItem(
    val title: String,
    val isLive: Boolean,
    val subText: String? = null
) : LiveMetricRvItem {
    override fun getType(): Int = LiveMetricRvItem.LIVE_METRIC_TITLE_ITEM
}
