/*
 * Carries a labelled tag and its colours parsed from JSON by Gson, with each property matched to
 * the key in its SerializedName annotation.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcelable
import com.application.continuex.features.main.home.repository.ColorDetail
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON stay null, and the generated
 * no-argument constructor needs no values.
 */
@Parcelize
data class MetricTag(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null,
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    @SerializedName("background_color_detail")
    val backgroundColorDetail: ColorDetail? = null
) : Parcelable, Serializable
