/*
 * Holds the bioscope's "markup_text" string, which is null when missing. The class is parcelable
 * and serializable so it can travel inside Bioscope.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class BioscopeContent(
    @SerializedName("markup_text")
    var markupText: String? = null,
) : Parcelable, Serializable
