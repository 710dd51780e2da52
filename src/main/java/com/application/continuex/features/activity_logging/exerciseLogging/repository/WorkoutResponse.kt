/*
 * Gson-mapped reply holding the activity log id, which is null when absent.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.repository

import com.google.gson.annotations.SerializedName

data class WorkoutResponse(
    @SerializedName("activity_log_id")
    val activityId: String?
)
