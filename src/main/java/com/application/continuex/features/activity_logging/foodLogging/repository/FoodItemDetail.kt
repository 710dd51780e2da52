/*
 * Describes one food item by id and name, with its measurements, as a nullable Gson model that can
 * be passed in a Bundle.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FoodItemDetail(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("measurements")
    val measurements: FoodMeasurements?
): Parcelable
