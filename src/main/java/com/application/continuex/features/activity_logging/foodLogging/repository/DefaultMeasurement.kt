/*
 * Holds a food's default measurement with the same four JSON keys as CustomMeasurement, except
 * that unit and quantity are mutable so callers can change them after parsing.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultMeasurement(
    @SerializedName("unit")
    var unit: String?,
    @SerializedName("quantity")
    var quantity: Float?,
    @SerializedName("calories")
    val calories: Int?,
    @SerializedName("category")
    val category: String?
): Parcelable
