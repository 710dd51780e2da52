/*
 * Wraps the info_panels JSON list, which may be null, as a Parcelable for passing between Android
 * components.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PeriodPhasesList(
    @SerializedName("info_panels")
    val infoPanels: List<PeriodPhaseInfo>? = null
) : Parcelable
