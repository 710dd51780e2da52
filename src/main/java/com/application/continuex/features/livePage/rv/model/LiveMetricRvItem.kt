/*
 * Common type for live list rows; each shown implementation returns one of the distinct integer
 * constants below from getType.
 */
package com.application.continuex.features.livePage.rv.model

interface LiveMetricRvItem {
    companion object {
        const val LIVE_METRIC_TITLE_ITEM = 0
        const val LIVE_METRIC_CARD_ITEM = 1
        const val LIVE_AVERAGE_METRIC_CARD_ITEM = 2

        //Supposed to be expanded card with graphs
        const val LIVE_EXPANDED_METRIC_CARD_ITEM = 3
        const val LIVE_GRAPH_METRIC_CARD = 4
    }

    fun getType(): Int
}
