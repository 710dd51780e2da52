/*
 * Holds a timeline header's title, subtitle, time label and icon, which Gson reads from snake_case
 * JSON keys; each field defaults to null when absent.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcelable
import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class TimelineHeader(
    @SerializedName("title")
    val title: TextBlock? = null,

    @SerializedName("subtitle")
    val subtitle: TextBlock? = null,

    @SerializedName("time_label")
    val timeLabel: TextBlock? = null,

    @SerializedName("icon")
    val icon: AssetBlock? = null
) : Parcelable, Serializable
