/*
 * Describes a visual by a type string and an optional semi-circular progress gauge, both parsed
 * from JSON.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The type string is kept as given, and nothing here checks it against whether
 * semiCircularProgress is present.
 */
@Parcelize
data class Visual(
    @SerializedName("type")
    val type: String?,
    @SerializedName("semi_circular_progress")
    val semiCircularProgress: SemiCircularProgress?
) : Parcelable
