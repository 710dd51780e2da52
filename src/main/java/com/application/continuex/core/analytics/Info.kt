package com.application.continuex.core.analytics

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Holds a unique identifier.
 *
 * @property uniqueId The unique identifier.
 */
@Parcelize
data class Info(
    @SerializedName("unique_id")
    val uniqueId: String?,
) : Parcelable
