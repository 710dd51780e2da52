/*
 * Timeline card whose only own field is the Nutrition object that Gson maps from the "nutrition"
 * JSON key. The card is Serializable.
 */
package com.application.continuex.features.main.timeline.data.data

import com.application.continuex.features.activity_logging.foodLogging.repository.Nutrition
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FoodTimelineCard(
    @SerializedName("nutrition")
    var nutrition: Nutrition? = null,

    ) : TimelineCard(), Serializable
