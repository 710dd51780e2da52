/*
 * Holds two button groups from JSON: a list for the top row, and a single button named buttonsData
 * for the bottom row.
 */
package com.application.continuex.features.main.timeline.data.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ButtonsData(
    @SerializedName("top_row_buttons")
    var topRowButtons: List<TimelineButton>? = null,
    @SerializedName("bottom_row_button")
    val buttonsData: TimelineButton? = null,
) : TimelineCard(), Serializable
