/*
 * Stores one Room row per minute in the metric_aggregates table, keyed by minuteTimestamp alone,
 * so a second write for the same minute cannot add another row. Every metric value is nullable, so
 * a minute can be saved before all of its values are known.
 */
package com.application.continuex.features.blev2.fwmetrics.aggregator

import androidx.room.Entity

/**
 * Storage class for aggregated per-minute metrics
 */
@Entity(
    tableName = "metric_aggregates",
    primaryKeys = ["minuteTimestamp"]
)
/**
 * isOnBody is a non-null Int while every metric is nullable. isComplete defaults to false, so new
 * rows stay pending until markAsComplete sets them.
 */
data class FWAggregateMetric(
    val minuteTimestamp: Long,
    val hr: Double?,
    val cbf: Double?,
    val steps: Double?,
    val costOfCurvature: Double?,
    val longevityQuotient: Double?,
    val brainVariabilityIndex: Double?,
    val isOnBody: Int,

    // Calculated Metrics
    val glideScoreV2: Double?,
    val eca: Double?,
    val signalQuality: Double?,
    val hrv: Double?,
    val vagalTone: Double?,

    // Brain Waves
    val bwAlphaFreq: Double?,
    val bwAlphaPower: Double?,
    val bwBetaFreq: Double?,
    val bwBetaPower: Double?,
    val bwGammaFreq: Double?,
    val bwGammaPower: Double?,
    val bwDeltaFreq: Double?,
    val bwDeltaPower: Double?,
    val bwThetaFreq: Double?,
    val bwThetaPower: Double?,
    val icaCorrected: Double?,
    val turbulenceV2: Double?,

    // Processing status
    val isComplete: Boolean = false
)
