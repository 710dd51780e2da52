package com.application.continuex.features.activity_logging.exerciseLogging.repository

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the request to log an activity.
 */
data class WorkoutRequest(
    @SerializedName("activity_log_type")
    val activityLogType: String, // Type of activity being logged

    @SerializedName("user_notes")
    val userNotes: String? = null, // Optional notes provided by the user

    @SerializedName("activity_log_id")
    val activityLogId: String? = null, // Optional unique identifier for the activity log

    @SerializedName("start_time")
    val startTime: Long, // Timestamp for when the activity started

    @SerializedName("end_time")
    val endTime: Long, // Timestamp for when the activity ended

    @SerializedName("workout")
    val workout: WorkoutSave


)
