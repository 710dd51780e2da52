/*
 * One metric row in the workout list; its view type is always METRIC_RV_ITEM, and value, max, avg
 * and level default to zero.
 */
package com.application.continuex.features.workout_mode.model

data class MetricRvItem(
    val title: String,
    val value: Int = 0,
    val max: Int = 0,
    val avg: Int = 0,
    val level: Int = 0,
    val totalLevels: Int,
    val levelMessage: String,
    val isDeviceDisconnected: Boolean = false
) : WorkoutRvItem {
    override val type: Int
        get() = WorkoutRvItem.METRIC_RV_ITEM
}
