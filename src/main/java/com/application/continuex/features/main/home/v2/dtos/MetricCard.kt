/*
 * Card describing one metric: icon, title, value and unit text, an optional right button and click
 * action, a numeric timestamp and an info section, each mapped by Gson from a snake_case JSON key.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.TextBlock
import com.application.continuex.features.trend.models.InfoSection
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A plain class, not a data class, so equals compares identity; every field is nullable and
 * defaults to null.
 */
class MetricCard(
    @SerializedName("icon"         ) var icon         : AssetBlock? = null,
    @SerializedName("title"        ) var title        : TextBlock? = null,
    @SerializedName("click_action" ) var clickAction  : ClickAction? = null,
    @SerializedName("value"        ) var value        : TextBlock? = null,
    @SerializedName("unit"         ) var unit         : TextBlock? = null,
    @SerializedName("right_button" ) var rightButton  : Button? = null,
    @SerializedName("timestamp"    ) var timestamp    : Long? = null,
    @SerializedName("info_section") val infoSection: InfoSection? = null

) : Card() , Serializable
