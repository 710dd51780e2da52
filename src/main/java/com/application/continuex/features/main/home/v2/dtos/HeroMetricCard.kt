/*
 * Holds a hero metric card as Gson reads it: an icon, a title, detailed metric blocks, metadata, a
 * timestamp, a tap action and a right button. These are the same fields as GraphMetricCard,
 * without the graph data.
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
 * As in GraphMetricCard, icon, title and clickAction must be passed when the card is built in
 * code, and clickAction is the only read-only field.
 */
class HeroMetricCard(
    @SerializedName("icon")
    var icon: AssetBlock?,

    @SerializedName("title")
    var title: TextBlock?,

    @SerializedName("metrics")
    var detailedMetricBlocks: List<DetailedMetricBlock>? = null,

    @SerializedName("meta_data")
    var metaData: MetricMetaData? = null,

    @SerializedName("timestamp")
    var timestamp: Long? = null,

    @SerializedName("click_action")
    val clickAction: ClickAction?,

    @SerializedName("right_button")
    var rightButton: Button? = null

    ) : Card(), Serializable
