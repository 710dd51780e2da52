/*
 * Wraps the list of sleep breakdown rows read from the JSON breakdown key; the list is null when
 * that key is missing.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Sleep(
    @SerializedName("breakdown")
    var breakdown: List<SleepBreakdown>? = null
) : Parcelable, Serializable
