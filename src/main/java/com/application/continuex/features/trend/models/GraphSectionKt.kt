/*
 * Averages a graph's data-point values, skipping null or blank ones.
 */
@file:JvmName("GraphSectionKt")

package com.application.continuex.features.trend.models

import kotlin.text.isNullOrBlank
import kotlin.text.toFloatOrNull

fun GraphData.getAverage(): Float {
    var total = 0F
    var maxValues = 0
    this.graph?.dataPoints?.forEach {
        if (!it.value.isNullOrBlank()) {
            maxValues++
            // Values that are not numeric count as zero
            total += it.value!!.toFloatOrNull() ?: 0F
        }
    }
    // Example: values "2", "x" and "" give 2/2 = 1. With no non-blank values this is 0/0, which is
    // NaN.
    return total / maxValues
}
