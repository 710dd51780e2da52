/*
 * Describes the nutrition catalogue that FindFoodRepository returns: the available quantity types,
 * an activity type and nutrition data, all nullable and Parcelable.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FoodActivity(
    @SerializedName("quantity_types")
    val quantityTypes:  List<QuantityType>?,
    @SerializedName("activity_type")
    val activityType: String?,
    @SerializedName("nutrition")
    val nutrition: Nutrition?
): Parcelable
