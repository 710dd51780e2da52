/*
 * Section holding a nullable list of cards taken from the JSON "cards" key.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InfoDetailsSection(
    @SerializedName("cards")
    var cards : List<Card>? = null,
) : Section(), Serializable
