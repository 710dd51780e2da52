/*
 * Wraps a TextInfoCard DTO as a home list row that spans two columns; its title, icon and deeplink
 * default to fields read from the DTO.
 */
package com.application.continuex.features.main.home.rv.items

import com.application.continuex.extensions.buildDeepLinkUrl
import com.application.continuex.features.main.home.v2.dtos.TextInfoCard

data class TextInfoCardItem(
    val searchId: String,
    val data: TextInfoCard,
    val title: String? = data.title?.text,
    val rightIcon: String? = data.rightButton?.icon?.url,
    val icon: String? = data.rightButton?.icon?.url,
    val deeplink: String = data.clickAction?.deeplink?.let {
        /**
         * No click action or deeplink yields an empty string, and a missing url or params is
         * passed on as empty.
         */
        buildDeepLinkUrl(
            it.url ?: "",
            it.params ?: emptyMap()
        )
    } ?: "",
) : HomeRvItem {
    override var isSectionHeader: Boolean = true
    override val type: Int
        get() = 4
    override val spanSize: Int = 2

}
