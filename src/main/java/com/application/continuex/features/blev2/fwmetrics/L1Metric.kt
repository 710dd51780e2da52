/*
 * Holds one named reading at a timestamp. Its value defaults to null when none is given.
 */
package com.application.continuex.features.blev2.fwmetrics

data class L1Metric(
    val name: String,
    val timeStamp: Long,
    val value: Float? = null
)
