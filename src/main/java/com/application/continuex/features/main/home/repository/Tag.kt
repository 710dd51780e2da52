/*
 * Wraps one tag label read from the JSON "text" key.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can travel in bundles.
 */
@Parcelize
data class Tag(
    @SerializedName("text")
    val text: String?
) : Parcelable
