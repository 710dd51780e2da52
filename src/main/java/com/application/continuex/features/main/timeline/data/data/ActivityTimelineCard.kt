/*
 * Timeline card that carries one optional Workout, read by Gson from the "workout" key and null
 * when that key is absent.
 */
package com.application.continuex.features.main.timeline.data.data

import com.application.continuex.features.activity_logging.exerciseLogging.repository.Workout
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ActivityTimelineCard(
    @SerializedName("workout")
    var workout: Workout? = null
) : TimelineCard(), Serializable
