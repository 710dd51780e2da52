/*
 * Wraps a nullable list of level blocks read from the JSON key "levels".
 */
package com.application.continuex.features.main.home.repository

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MetricMetaData(
    @SerializedName("levels")
    var levels: List<MetricLevelBlock>? = null,
): Serializable
