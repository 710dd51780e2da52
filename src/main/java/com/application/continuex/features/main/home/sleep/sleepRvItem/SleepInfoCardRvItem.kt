/*
 * Turns a SleepInfoCardSection into a TYPE_SLEEP_CARD row with a title and its info cards. A
 * missing text block becomes an empty string and a missing card list becomes an empty list.
 */
package com.application.continuex.features.main.home.sleep.sleepRvItem

import com.application.continuex.features.main.home.sleep.repository.InfoCard
import com.application.continuex.features.main.home.sleep.repository.SleepInfoCardSection

class SleepInfoCardRvItem(data: SleepInfoCardSection) : SleepRvItem {
    override val type: Int
        get() = SleepRvItem.TYPE_SLEEP_CARD

    val title: String = data.textBlock?.text ?: ""
    val infoCards: List<InfoCard> = data.infoCards ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SleepInfoCardRvItem) {
            return false
        }

        // List equality compares the cards in order, so the same cards in a different order make
        // the rows unequal.
        return title == other.title && infoCards == other.infoCards
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + infoCards.hashCode()
        return result
    }
}
