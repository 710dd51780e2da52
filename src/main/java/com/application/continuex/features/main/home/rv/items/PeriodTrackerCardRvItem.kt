/*
 * Title and subtitle card for the home list: view type 9, span size 2, marked as header.
 */
package com.application.continuex.features.main.home.rv.items

data class PeriodTrackerCardRvItem(
    val title: String,
    val subtitle: String,
) : HomeRvItem {

    override val type: Int = 9
    override val spanSize: Int = 2
    override var isSectionHeader: Boolean = true
}
