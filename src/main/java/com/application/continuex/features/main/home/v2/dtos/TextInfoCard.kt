/*
 * Minimal card with only a title, a click action and an optional right button, each nullable and
 * defaulting to null.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Plain class, so equals compares identity.
 */
class TextInfoCard(
    @SerializedName("title"        ) var title        : TextBlock? = null,
    @SerializedName("click_action" ) var clickAction  : ClickAction? = null,
    @SerializedName("right_button" ) var rightButton  : Button? = null,
) : Card() , Serializable
