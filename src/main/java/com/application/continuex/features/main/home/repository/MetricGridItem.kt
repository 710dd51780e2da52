/*
 * Holds one metric grid entry that Gson fills from JSON. The JSON key "title" goes into textBlock.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the Parcelable code. Any field whose JSON key is missing stays null,
 * detailItems included.
 */
@Parcelize
data class MetricGridItem(
    @SerializedName("id") val id: String?,
    @SerializedName("index_value") val indexValue: IndexValue?,
    @SerializedName("title") val textBlock: TextBlock?,
    @SerializedName("bottom_line") val bottomLine: BottomLine?,
    @SerializedName("detail_items") val detailItems: List<DetailItem>? = null,
    @SerializedName("click_action") val clickAction: ClickAction?
) : Parcelable
