/*
 * Holds a timeline button's title, click action and icon, which Gson reads from the matching JSON
 * keys; each field stays null when its key is absent.
 */
package com.application.continuex.features.main.timeline.data.data

import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimelineButton(
    @SerializedName("title")
    val title: TextBlock? = null,

    @SerializedName("click_action")
    val clickAction: ClickAction? = null,

    @SerializedName("icon")
    val icon: AssetBlock? = null
) : Serializable
