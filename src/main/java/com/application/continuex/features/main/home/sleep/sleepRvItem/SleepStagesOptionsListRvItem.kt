/*
 * Represents the TYPE_SLEEP_STAGE_OPTIONS row: a fixed "Sleep Stages" title over a map of stage
 * entries, with a null map treated as empty.
 */
package com.application.continuex.features.main.home.sleep.sleepRvItem

class SleepStagesOptionsListRvItem(data: Map<String, String>?) : SleepRvItem{
    val title: String = "Sleep Stages"

    override val type: Int
        get() = SleepRvItem.TYPE_SLEEP_STAGE_OPTIONS
    val stages = data ?: emptyMap()


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SleepStagesOptionsListRvItem) {
            return false
        }

        // title is the same constant on every instance, so in practice equality rests on the
        // stages map.
        return title == other.title && stages == other.stages
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + stages.hashCode()
        return result
    }
}
