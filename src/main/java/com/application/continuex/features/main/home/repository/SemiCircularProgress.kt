/*
 * Pairs a gauge's color ranges with its current value, both read from JSON by Gson and Parcelable.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * currentValue is a nullable Int, so a missing key leaves it null.
 */
@Parcelize
data class SemiCircularProgress(
    @SerializedName("color_ranges")
    val colorRanges: ColorRanges?,
    @SerializedName("current_value")
    val currentValue: Int?
) : Parcelable
