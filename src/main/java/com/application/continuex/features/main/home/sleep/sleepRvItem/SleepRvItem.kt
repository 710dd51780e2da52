/*
 * Shared interface for sleep list rows; each row reports one of these integer constants as its
 * fixed view type.
 */
package com.application.continuex.features.main.home.sleep.sleepRvItem

interface SleepRvItem {
    val type: Int

    companion object {
        const val TYPE_SLEEP_CARD = 0
        const val TYPE_SLEEP_STAGES = 1
        const val TYPE_SLEEP_METRICS = 2
        const val TYPE_SLEEP_GRAPHS = 3
        const val TYPE_SLEEP_EFFICIENCY = 4
        const val TYPE_SLEEP_STAGE_OPTIONS = 6
    }
}
