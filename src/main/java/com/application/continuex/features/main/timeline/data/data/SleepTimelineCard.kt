/*
 * Timeline card holding one Sleep object, which Gson reads from the sleep key.
 */
package com.application.continuex.features.main.timeline.data.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SleepTimelineCard(
    @SerializedName("sleep")
    var sleep: Sleep? = null
) : TimelineCard(), Serializable
