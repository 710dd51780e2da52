/*
 * Pairs a display text and a unit text with a raw numeric value; Serializable, with every field
 * optional and mutable.
 */
package com.application.continuex.features.main.home.repository

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MetricBlock(
    @SerializedName("value_text")
    var value: TextBlock? = null,
    @SerializedName("unit_text")
    var unit: TextBlock? = null,
    @SerializedName("value")
    var numericalValue: Double? = null
) : Serializable {

}
