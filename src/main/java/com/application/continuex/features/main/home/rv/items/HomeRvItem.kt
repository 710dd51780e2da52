/*
 * Defines what every home list row exposes: a view type code taken from the constants below, the
 * number of grid spans it occupies, and a mutable section-header flag.
 */
package com.application.continuex.features.main.home.rv.items

interface HomeRvItem {
    val type: Int
    val spanSize: Int
    var isSectionHeader: Boolean

    /**
     * Each view type has its own distinct code, from 0 to 11.
     */
    companion object {
        const val ITEM_SECTION_TITLE = 0
        const val ITEM_METRIC_CARD = 1
        const val ITEM_AVERAGE_METRIC_CARD = 2
        const val ITEM_GRAPH_METRIC_CARD = 3
        const val ITEM_TEXT_INFO_CARD = 4
        const val ITEM_RICH_INFO_CARD = 5
        const val ITEM_ACTIVITY_LOG_SECTION = 6
        const val ITEM_FOOTER = 7
        const val DEVICE_STATUS_ITEM = 8
        const val ITEM_PERIOD_TRACKER_CARD = 9
        const val ITEM_WAVE_METRIC_CARD = 10
        const val ITEM_HERO_METRIC_CARD = 11
    }
}
