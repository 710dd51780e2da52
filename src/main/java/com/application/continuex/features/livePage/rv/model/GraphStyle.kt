package com.application.continuex.features.livePage.rv.model

import com.google.gson.annotations.SerializedName

/**
 * Represents the styling for a graph's fill and stroke.
 *
 * @property fill The fill style of the graph.
 * @property stroke The stroke style of the graph.
 */
data class GraphStyle(
    @SerializedName("fill") val fill: Fill? = null,
    @SerializedName("stroke") val stroke: Stroke? = null
)
