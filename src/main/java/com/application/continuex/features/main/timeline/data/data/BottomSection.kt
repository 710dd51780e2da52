/*
 * Gson maps the "start_activity" JSON key onto buttonsData. The class is itself a Serializable
 * TimelineCard.
 */
package com.application.continuex.features.main.timeline.data.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BottomSection(
    @SerializedName("start_activity")
    val buttonsData: ButtonsData? = null
) : TimelineCard(), Serializable
