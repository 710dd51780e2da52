/*
 * Holds one sleep breakdown row as a title and a value, both text blocks that Gson reads from the
 * title and value keys.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcelable
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class SleepBreakdown(
    @SerializedName("title")
    var title: TextBlock? = null,
    @SerializedName("value")
    var value: TextBlock? = null
) : Parcelable, Serializable
