/*
 * Wraps a MetricCard as a home list row and flattens its nested nullable fields into plain display
 * values through the constructor defaults.
 */
package com.application.continuex.features.main.home.rv.items

import com.application.continuex.extensions.buildDeepLinkUrl
import com.application.continuex.features.main.home.v2.dtos.MetricCard

data class MetricCardItem(
    val searchId: String,
    val card: MetricCard,
    val isSmallScreenDevice: Boolean,
    val id: String = card.id ?: "",
    val rightIcon: String? = card.rightButton?.icon?.url,
    val icon: String = card.icon?.value ?: "",
    val iconUrl: String = card.icon?.url ?: "",
    val title: String = card.title?.text ?: "",
    val value: String = card.value?.text ?: "",
    val unit: String = card.unit?.text ?: "",
    val deeplink: String = card.clickAction?.deeplink?.let {
        /**
         * Builds the link from the url and params, using empty values for missing parts. With no
         * deeplink at all, the result is an empty string.
         */
        buildDeepLinkUrl(it.url ?: "", it.params ?: emptyMap())
    } ?: ""
) : HomeRvItem {

    override var isSectionHeader: Boolean = false

    override val type: Int
        get() = HomeRvItem.ITEM_METRIC_CARD
    // The card takes two spans on small screens and one span otherwise.
    override val spanSize: Int
        get() = if (isSmallScreenDevice) 2 else 1
}
