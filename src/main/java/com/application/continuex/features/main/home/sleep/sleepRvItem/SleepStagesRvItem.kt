/*
 * Turns a SleepStagesSection into a TYPE_SLEEP_STAGES row with a title and an ordered list of
 * stages. Empty defaults fill in when the section omits either one.
 */
package com.application.continuex.features.main.home.sleep.sleepRvItem

import com.application.continuex.features.main.home.sleep.repository.SleepStage
import com.application.continuex.features.main.home.sleep.repository.SleepStagesSection

class SleepStagesRvItem(data: SleepStagesSection) : SleepRvItem {
    override val type: Int
        get() = SleepRvItem.TYPE_SLEEP_STAGES

    val title: String = data.textBlock?.text ?: ""
    val stages: List<SleepStage> = data.stages ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SleepStagesRvItem) {
            return false
        }

        return title == other.title && stages == other.stages
    }

    /**
     * Combines the same two fields that equals compares, using the usual 31 multiplier, so equal
     * rows get equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + stages.hashCode()
        return result
    }
}
