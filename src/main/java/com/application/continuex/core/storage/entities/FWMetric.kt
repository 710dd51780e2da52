/*
 * Defines a Room entity for the fw_metric table: a flat row of integer and float metrics with two
 * timestamps, a firmware version and a MAC address. The required columns come first, while the
 * many nullable metrics default to null, so callers pass only the values they have.
 */
package com.application.continuex.core.storage.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The id default draws a fresh random UUID at each construction, so two rows built from identical
 * readings still get distinct primary keys; isSynced starts at 0 unless a caller passes another
 * value.
 */
@Entity(tableName = "fw_metric")
data class FWMetric(
    @PrimaryKey val id: UUID = UUID.randomUUID(),
    val hr: Int,
    val cbf: Int,
    val steps: Int,
    val costOfCurvature: Int,
    val longevityQuotient: Int,
    val brainVariabilityIndex: Int,
    val isOnBody: Int,
    val glideScoreV2: Int? = null,
    val eca: Int? = null,
    val signalQuality: Int? = null,
    val absGyroDiffAverage: Int? = null,
    val absAccelDiffAverage: Int? = null,
    val hrv: Int? = null,
    val vagalTone: Int? = null,
    val bwAlphaFreq: Float? = null,
    val bwAlphaPower: Float? = null,
    val bwBetaFreq: Float? = null,
    val bwBetaPower: Float? = null,
    val bwGammaFreq: Float? = null,
    val bwGammaPower: Float? = null,
    val bwDeltaFreq: Float? = null,
    val bwDeltaPower: Float? = null,
    val bwThetaFreq: Float? = null,
    val bwThetaPower: Float? = null,
    val icaCorrected: Int? = null,
    val timestamp: Long,
    val receivedTimestamp: Long,
    val fwVersion: String,
    val macAddress: String,
    val protocolVersion: Int? = null,

    val isSynced: Int = 0,

    val sleepState: Int? = null,
    val turbulenceV2: Int? = null
)
