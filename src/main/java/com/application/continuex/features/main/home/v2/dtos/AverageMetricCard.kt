/*
 * Holds a home card of averaged metric blocks as Gson reads it from the keys named in each
 * annotation, together with its icon, title, tap action, right button, metadata and timestamp.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.DetailedMetricBlock
import com.application.continuex.features.main.home.repository.MetricMetaData
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike ActivityLogsSection, this is a plain class rather than a data class, so it has no
 * generated equals, hashCode or copy, and two cards are equal only when they are the same
 * instance.
 */
class AverageMetricCard(
    @SerializedName("icon")
    var icon: AssetBlock? = null,

    @SerializedName("title")
    var title: TextBlock? = null,

    @SerializedName("click_action")
    var clickAction: ClickAction? = null,

    @SerializedName("right_button")
    var rightButton: Button? = null,

    @SerializedName("metrics")
    var detailedMetricBlocks: List<DetailedMetricBlock>? = null,

    @SerializedName("meta_data")
    var metaData: MetricMetaData? = null,

    @SerializedName("timestamp")
    var timestamp: Long? = null,
) : Card(), Serializable
