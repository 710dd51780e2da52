/*
 * One bioscope metric row: an id, a name, a TextBlock value and a MetricTag. Each is taken from
 * the matching JSON key and is null if that key is absent.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcelable

import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class BioscopeMetric(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: TextBlock? = null,

    @SerializedName("tag")
    val tag: MetricTag? = null,
) : Parcelable, Serializable
