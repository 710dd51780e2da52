/*
 * Describes one labelled level with a min and max pair and its colors. Gson fills it, and it is
 * Serializable rather than Parcelable.
 */
package com.application.continuex.features.main.home.repository

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so any absent key reaches callers as null.
 */
class MetricLevelBlock(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("min")
    val min: Double? = null,
    @SerializedName("max")
    val max: Double? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("background_color_detail")
    val backgroundColorDetail: ColorDetail? = null
): Serializable
