/*
 * Binds a "title" text block and a "value" text data from JSON into a Section subtype, and both
 * default to null.
 */
package com.application.continuex.features.main.home.sleep.repository

import com.application.continuex.features.main.home.repository.TextBlock
import com.application.continuex.features.main.home.v2.dtos.Section
import com.google.gson.annotations.SerializedName

data class Duration(
    @SerializedName("title") val textBlock: TextBlock? = null,
    @SerializedName("value") val value: TextData? = null
) : Section()
