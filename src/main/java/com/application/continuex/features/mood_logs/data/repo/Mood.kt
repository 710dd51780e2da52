/*
 * Gson model mapping the JSON key item_details to a nullable MoodDetail list.
 */
package com.application.continuex.features.mood_logs.data.repo

import com.google.gson.annotations.SerializedName

data class Mood(
    @SerializedName("item_details")
    val itemDetails: List<MoodDetail>?
)
