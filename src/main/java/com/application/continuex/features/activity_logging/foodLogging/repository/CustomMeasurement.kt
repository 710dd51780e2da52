/*
 * Holds one user-defined food measurement (unit, quantity, calories, category), read from JSON
 * through Gson and passed between Android components as a Parcelable; any absent key stays null.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomMeasurement(
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("quantity")
    val quantity: Float?,
    @SerializedName("calories")
    val calories: Int?,
    @SerializedName("category")
    val category: String?
): Parcelable
