/*
 * Parcelable Gson model carrying one nullable text value from the JSON key "text".
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Numerator(
    @SerializedName("text") val text: String?
) : Parcelable
