/*
 * Holds an expanded live metric card: id, title, numerator and denominator text, a status, three
 * average strings, optional graph points with a base time, and a flag for candle drawing. getType
 * returns LIVE_EXPANDED_METRIC_CARD_ITEM. equals and hashCode are written out over all eleven
 * properties. Two items with equal fields, including element-wise equal graphData lists, therefore
 * compare equal and hash alike.
 */
package com.application.continuex.features.livePage.rv.model

import com.application.continuex.features.trend.models.DataPoint

data class LiveExpandedMetricCardRvItem(
    val id: String?,
    val title: String?,
    val numerator: String?,
    val denominator: String?,
    val currentStatus: String? = null,
    val avg15: String? = null,
    val avgToday: String? = null,
    val avgYesterday: String? = null,
    val graphData: List<DataPoint>? = null,
    val baseTime: Long? = null,
    val useCandleChart: Boolean = false,
) : LiveMetricRvItem {
    override fun getType(): Int {
        return LiveMetricRvItem.LIVE_EXPANDED_METRIC_CARD_ITEM
    }

    /**
     * A new constructor property must be added here and in hashCode, or two items that differ only
     * in that property will count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveExpandedMetricCardRvItem) return false
        return id == other.id &&
            title == other.title &&
            numerator == other.numerator &&
            denominator == other.denominator &&
            avg15 == other.avg15 &&
            avgToday == other.avgToday &&
            avgYesterday == other.avgYesterday &&
            currentStatus == other.currentStatus &&
            graphData == other.graphData &&
            baseTime == other.baseTime &&
            useCandleChart == other.useCandleChart
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (numerator?.hashCode() ?: 0)
        result = 31 * result + (denominator?.hashCode() ?: 0)
        result = 31 * result + (avg15?.hashCode() ?: 0)
        result = 31 * result + (avgToday?.hashCode() ?: 0)
        result = 31 * result + (avgYesterday?.hashCode() ?: 0)
        result = 31 * result + (currentStatus?.hashCode() ?: 0)
        // A null graphData adds 0, while a list hashes from its elements, so two lists of equal
        // points give the same value.
        result = 31 * result + (graphData?.hashCode() ?: 0)
        result = 31 * result + (baseTime?.hashCode() ?: 0)
        result = 31 * result + useCandleChart.hashCode()
        return result
    }
}
