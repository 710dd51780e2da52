/*
 * Workout list items report an integer view type matched against these constants.
 */
package com.application.continuex.features.workout_mode.model

interface WorkoutRvItem {
    val type: Int

    companion object {
        const val METRIC_RV_ITEM = 0
        const val DEVICE_DISCONNECTED_RV_ITEM = 1
    }
}
