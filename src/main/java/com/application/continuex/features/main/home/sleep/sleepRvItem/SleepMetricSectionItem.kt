/*
 * Wraps a MetricsSection as a TYPE_SLEEP_METRICS row and exposes its title text and cards, with
 * nulls replaced by empty values.
 */
package com.application.continuex.features.main.home.sleep.sleepRvItem

import com.application.continuex.features.main.home.v2.dtos.Card
import com.application.continuex.features.main.home.v2.dtos.MetricsSection

data class SleepMetricSectionItem(val metricsSection: MetricsSection) : SleepRvItem {
    override val type: Int
        get() = SleepRvItem.TYPE_SLEEP_METRICS

    val title: String = metricsSection.title?.text ?: ""
    val cards: List<Card> = metricsSection.cards ?: emptyList()

    /**
     * Replaces the data-class equality: rows match when their titles are equal and their cards
     * match position by position. Nothing else in metricsSection is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SleepMetricSectionItem) {
            return false
        }

        if (title != other.title) {
            return false
        } else if (cards.size != other.cards.size) {
            return false
        }

        for (i in cards.indices) {
            if (cards[i] != other.cards[i]) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // Every instance hashes to its class's hash. This stays consistent with equals but puts
        // all rows in one bucket.
        return this::class.java.hashCode()
    }
}
