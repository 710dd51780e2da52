/*
 * Card pairing an image with a metric, trend data, an optional right button and a click action,
 * all nullable and read from snake_case JSON keys.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.MetricBlock
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Plain class, so two instances with equal fields are still not equal.
 */
class RichInfoCard(
    @SerializedName("image"        ) var image        : AssetBlock? = null,
    @SerializedName("metric"       ) var metric       : MetricBlock? = null,
    @SerializedName("trend"        ) var trend        : TrendData? = null,
    @SerializedName("click_action" ) var clickAction  : ClickAction? = null,
    @SerializedName("right_button" ) var rightButton  : Button? = null,
) : Card() , Serializable
