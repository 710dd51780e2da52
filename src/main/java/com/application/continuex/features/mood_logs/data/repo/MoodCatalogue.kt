/*
 * Gson model pairing a nullable activity_type string with a nullable Mood block.
 */
package com.application.continuex.features.mood_logs.data.repo

import com.google.gson.annotations.SerializedName

data class MoodCatalogue(
    @SerializedName("activity_type") val activityType: String?,
    @SerializedName("mood") val mood: Mood? = null
)
