/*
 * Request body shared by the mood create, update and delete posts; Gson maps each property to its
 * snake_case JSON key, and every field except activityLogType defaults to null.
 */
package com.application.continuex.features.mood_logs.data.repo

import com.google.gson.annotations.SerializedName

data class MoodRequest(
    @SerializedName("activity_log_type") val activityLogType: String,
    @SerializedName("activity_log_id") val activityLogId: String? = null,
    @SerializedName("user_notes") val userNotes: String? = null,
    @SerializedName("original_start_time") val originalStartTime: Long? = null,
    @SerializedName("start_time") val startTime: Long? = null,
    @SerializedName("mood")val mood: Mood? = null
)
