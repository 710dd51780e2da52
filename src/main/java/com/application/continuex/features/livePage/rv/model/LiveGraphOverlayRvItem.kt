/*
 * Bundles an id, title, optional compareGraph and baseTime for one graph card in the live list,
 * and reports LIVE_GRAPH_METRIC_CARD as its type.
 */
package com.application.continuex.features.livePage.rv.model

data class LiveGraphOverlayRvItem(
    val id: String?,
    val title: String?,
    val baseTime: Long? = null,
    val compareGraph: CompareGraph? = null,

): LiveMetricRvItem {
    override fun getType(): Int {
        return LiveMetricRvItem.LIVE_GRAPH_METRIC_CARD
    }

    /**
     * equals and hashCode cover the same four properties, so whether two items match also depends
     * on CompareGraph's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveGraphOverlayRvItem) return false
        return id == other.id &&
            title == other.title &&
            compareGraph == other.compareGraph &&
            baseTime == other.baseTime
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (compareGraph?.hashCode() ?: 0)
        result = 31 * result + (baseTime?.hashCode() ?: 0)
        return result
    }
}
