/*
 * Describes a food log entry to send, with its log type, start time and nutrition payload; Gson
 * writes the snake_case keys named here.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FoodActivityPost(
    @SerializedName("activity_log_type")
    val activityLogType: String?,
    @SerializedName("start_time")
    val startTime: Long?,
    @SerializedName("nutrition")
    val nutrition: NutritionPost?
): Parcelable
