/*
 * Holds a visual type and a fill percentage from JSON, and is Parcelable.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * No range is enforced on fillPercentage, so any Int value, or null, passes through unchanged.
 */
@Parcelize
data class VisualRepresentation(
    @SerializedName("visual_type")
    val visualType: String?,
    @SerializedName("fill_percentage")
    val fillPercentage: Int?
) : Parcelable
