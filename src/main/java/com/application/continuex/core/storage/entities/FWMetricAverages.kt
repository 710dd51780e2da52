/*
 * Plain value holder for averaged metrics, compared by value because it is a data class. Every
 * field is nullable, so a missing average stays null instead of becoming zero. The brain-wave
 * frequencies and powers are Float, and the other metrics are Int.
 */
package com.application.continuex.core.storage.entities

data class FWMetricAverages(
    val hr: Int?,
    val cbf: Int?,
    val costOfCurvatures: Int?,
    val brainVariabilityIndex: Int?,
    val glideScoreV2: Int?,
    val vagalTone: Int?,
    val bwAlphaFreq: Float?,
    val bwAlphaPower: Float?,
    val bwBetaFreq: Float?,
    val bwBetaPower: Float?,
    val bwGammaFreq: Float?,
    val bwGammaPower: Float?,
    val bwDeltaFreq: Float?,
    val bwDeltaPower: Float?,
    val bwThetaFreq: Float?,
    val bwThetaPower: Float?,
    val icaCorrected: Int?,
    val eca: Int?,
    val turbulenceV2: Int?
)
