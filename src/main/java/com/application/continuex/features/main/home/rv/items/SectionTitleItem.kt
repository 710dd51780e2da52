/*
 * Heading row for the home list, with optional title, live flag and timestamp; view type 0.
 */
package com.application.continuex.features.main.home.rv.items

data class SectionTitleItem(
    val title: String?,
    val isLive: Boolean?,
    val timeStamp: Long?,
) : HomeRvItem {

    override val type: Int = 0
    override val spanSize: Int = 2
    override var isSectionHeader: Boolean = true
}
