/*
 * Builds the display title for an activity log from its type, and falls back to a fixed Unknown
 * label when the type or its details are missing.
 */
@file:JvmName("ActivityLogsSectionItemKt")

package com.application.continuex.features.main.home.rv.items

import com.application.continuex.features.main.home.repository.ActivityLog

internal fun getTitleFromActivityLogInternal(activityLog: ActivityLog): String {
    return when (activityLog.activityLogType) {
        "nutrition" -> {
            val nutritionLog = activityLog.nutrition ?: return "Unknown Food"
            // Counts the items after the first, so totalItems 3 gives 2 and the suffix " + 2
            // items", while totalItems 2 gives 1 and no suffix; a null total counts as one item.
            val totalItemsCount = (nutritionLog.totalItems ?: 1) - 1
            val firstItem = nutritionLog.itemDetails?.firstOrNull() ?: return "Unknown Food"
            val name = firstItem.name
            val suffix = if (totalItemsCount > 1) " + $totalItemsCount items" else ""
            "$name$suffix"
        }
        "workout" -> {
            val workoutLog = activityLog.workout ?: return "Unknown Workout"
            workoutLog.itemDetails?.firstOrNull()?.name ?: "Unknown Workout"
        }
        "mood" -> {
            val moodLog = activityLog.mood ?: return "Unknown Mood"
            val firstItem = moodLog.itemDetails?.firstOrNull()
            firstItem?.name ?: "Unknown Mood"
        }
        else -> "Unknown Activity"
    }
}
