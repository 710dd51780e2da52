package com.application.continuex.features.main.timeline.data.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base of every timeline card; TimelineTypeAdapter picks the subclass from "type".
 */
abstract class TimelineCard : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("header")
    var header: TimelineHeader? = null
}
