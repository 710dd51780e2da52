/*
 * Section describing a group of metric cards with a title, subtitle, live flag, header image,
 * right button and label, plus an empty state alongside the cards.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike its other parameters, timestamp has no default, so Kotlin code building this class must
 * pass it, though null is allowed.
 */
data class MetricsSection(
    @SerializedName("title"        ) var title        : TextBlock? = null,
    @SerializedName("subtitle"     ) var subtitle     : TextBlock? = null,
    @SerializedName("is_live"      ) var isLive       : Boolean? = null,
    @SerializedName("cards"        ) var cards        : List<Card>? = null,
    @SerializedName("header_image" ) var headerImage  : AssetBlock? = null,
    @SerializedName("fade_bottom"  ) var fadeBottom   : Boolean? = null,
    @SerializedName("right_button" ) var rightButton  : Button? = null,
    @SerializedName("empty_state"  ) var emptyState   : EmptyState? = null,
    @SerializedName("right_label"  ) var rightLabel   : TextBlock? = null,
    @SerializedName("timestamp"   ) var timestamp      : Long?,
) : Section() , Serializable
