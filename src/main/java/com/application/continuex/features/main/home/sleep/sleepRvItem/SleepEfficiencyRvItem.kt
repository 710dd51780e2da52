/*
 * Turns a SleepEfficiencySection into a TYPE_SLEEP_EFFICIENCY list row and replaces each nullable
 * text block with a plain string, so views need no null checks. Equality and hashing cover every
 * displayed field, so rows built from identical content compare equal.
 */
package com.application.continuex.features.main.home.sleep.sleepRvItem

import com.application.continuex.features.main.home.sleep.repository.BreakdownItem
import com.application.continuex.features.main.home.sleep.repository.Duration
import com.application.continuex.features.main.home.sleep.repository.SleepEfficiencySection

class SleepEfficiencyRvItem(data: SleepEfficiencySection) : SleepRvItem {
    /**
     * A missing header and a header with missing text both become the empty string, so such a row
     * equals one whose header text is empty.
     */
    val header: String = data.header?.text ?: ""
    val subHeader: String = data.subHeader?.text ?: ""
    val title: String = data.textBlock?.text ?: ""
    val score: String = data.score?.text ?: ""
    val duration: Duration? = data.duration
    val breakdown: List<BreakdownItem> = data.breakdown ?: emptyList()
    val clickButtonText: String = data.clickButtonText ?: ""

    override val type: Int
        get() = SleepRvItem.TYPE_SLEEP_EFFICIENCY

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SleepEfficiencyRvItem) {
            return false
        }

        return header == other.header &&
                subHeader == other.subHeader &&
                title == other.title &&
                score == other.score &&
                duration == other.duration &&
                breakdown == other.breakdown &&
                clickButtonText == other.clickButtonText
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + subHeader.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + score.hashCode()
        // duration is the only nullable field here, so null adds 0 to the hash, which matches
        // equals treating two null durations as equal.
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + breakdown.hashCode()
        result = 31 * result + clickButtonText.hashCode()
        return result
    }
}
