/*
 * Holds the hero_metrics list read by Gson, null when the key is absent; @Parcelize makes it
 * Parcelable.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TopSectionCollapsed(
    @SerializedName("hero_metrics")
    val heroMetrics: List<HeroMetric>? = null
) : Parcelable
