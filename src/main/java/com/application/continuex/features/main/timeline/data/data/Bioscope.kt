/*
 * Gson model for the bioscope block: a metric list, markup content, next-reading text and an empty
 * state, all nullable.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcelable

import com.application.continuex.features.main.home.repository.TextBlock
import com.application.continuex.features.main.home.v2.dtos.EmptyState
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Bioscope(
    @SerializedName("metrics")
    var metrics: List<BioscopeMetric>? = null,
    @SerializedName("content")
    val content: BioscopeContent? = null,
    @SerializedName("next_reading")
    val nextReading: TextBlock? = null,
    @SerializedName("empty_state")
    val emptyState: EmptyState? = null
) : Parcelable, Serializable
