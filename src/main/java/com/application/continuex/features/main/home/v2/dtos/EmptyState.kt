/*
 * Carries the flag and the text shown when a section has no content; the JSON "title" key maps to
 * textBlock.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EmptyState(
    @SerializedName("is_empty")
    val isEmpty: Boolean? = false,

    @SerializedName("title")
    val textBlock: TextBlock? = null,

    @SerializedName("subtitle")
    val subtitle: TextBlock? = null
) : Serializable
