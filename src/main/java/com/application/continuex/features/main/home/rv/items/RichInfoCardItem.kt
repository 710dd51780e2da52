/*
 * Flattens a RichInfoCard into list fields (image, metric, trend and right icon) for a home list
 * row with view type 5 and span size 2.
 */
package com.application.continuex.features.main.home.rv.items

import com.application.continuex.extensions.buildDeepLinkUrl
import com.application.continuex.features.main.home.v2.dtos.RichInfoCard

/**
 * Defaults are read from data once, at construction. The deeplink is empty when the card has none,
 * and a missing url or params is passed on as empty.
 */
data class RichInfoCardItem(
    val searchId: String,
    val data: RichInfoCard,
    val image: String? = data.image?.url,
    val metricValue: String? = data.metric?.value?.text,
    val metricUnit: String? = data.metric?.unit?.text,
    val hasTrendIncreased: Boolean? = data.trend?.hasIncreased,
    val trendValue: String? = data.trend?.value?.value?.text,
    val trendUnit: String? = data.trend?.value?.unit?.text,
    val rightIcon: String? = data.rightButton?.icon?.url,
    val deeplink: String = data.clickAction?.deeplink?.let { buildDeepLinkUrl(it.url ?: "",it.params ?: emptyMap()) } ?: "",
) : HomeRvItem {
    override val type: Int = 5
    override val spanSize: Int = 2
    override var isSectionHeader: Boolean = true
}
