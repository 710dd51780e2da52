/*
 * Mutable holder for one metric block read by Gson. Every property is nullable and defaults to
 * null, so a missing JSON key leaves it null. It is Serializable but not Parcelable, so Java
 * serialization of it also needs each nested type to be Serializable.
 */
package com.application.continuex.features.main.home.repository

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DetailedMetricBlock(
    @SerializedName("title") var title: String? = null,
    @SerializedName("icon") var icon: AssetBlock? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("metric") var metric: MetricBlock? = null,
    @SerializedName("level") var level: MetricLevel? = null,
    @SerializedName("subtitle") var subtitle: TextBlock? = null,
    @SerializedName("footer") var footer: TextBlock? = null,
    @SerializedName("is_live") var isLive: Boolean? = null,
    @SerializedName("deeplink") var deeplink: String? = null,
): Serializable
