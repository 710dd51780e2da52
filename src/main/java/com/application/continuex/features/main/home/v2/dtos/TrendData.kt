/*
 * Gson model for one trend entry: the "has_increased" flag and a MetricBlock "value", both
 * nullable and left null when the JSON omits them.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.MetricBlock
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TrendData : Serializable {
    @SerializedName("has_increased")
    var hasIncreased: Boolean? = null

    @SerializedName("value")
    var value: MetricBlock? = null

    /**
     * Gives Gson and callers a way to build an empty instance.
     */
    constructor()

    constructor(hasIncreased: Boolean?, value: MetricBlock?) {
        this.hasIncreased = hasIncreased
        this.value = value
    }


}
