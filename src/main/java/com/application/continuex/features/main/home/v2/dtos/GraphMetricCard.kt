/*
 * Holds a home card that pairs detailed metric blocks with chart data from the "graph_data" key.
 * It also carries an icon, a title, metadata, a timestamp, a tap action and a right button.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.DetailedMetricBlock
import com.application.continuex.features.main.home.repository.MetricMetaData
import com.application.continuex.features.main.home.repository.TextBlock
import com.application.continuex.features.trend.models.GraphData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * icon, title and clickAction have no default values, so code that builds this card directly must
 * pass them, while the other fields may be left out. clickAction is val, so unlike the other
 * fields it cannot be reassigned after construction.
 */
class GraphMetricCard(
    @SerializedName("icon")
    var icon: AssetBlock?,

    @SerializedName("title")
    var title: TextBlock?,

    @SerializedName("metrics")
    var detailedMetricBlocks: List<DetailedMetricBlock>? = null,

    @SerializedName("meta_data")
    var metaData: MetricMetaData? = null,

    @SerializedName("graph_data")
    var graph: GraphData? = null,

    @SerializedName("timestamp")
    var timestamp: Long? = null,

    @SerializedName("click_action")
    val clickAction: ClickAction?,

    @SerializedName("right_button")
    var rightButton: Button? = null

) : Card(), Serializable
