/*
 * Describes a button sent in the JSON: its label text, an optional icon and the action to run when
 * it is tapped.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.ClickAction
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are val, so a parsed button cannot be changed in place.
 */
data class Button(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("click_action")
    val clickAction: ClickAction? = null,

    @SerializedName("icon")
    val icon: AssetBlock? = null
) : Serializable
