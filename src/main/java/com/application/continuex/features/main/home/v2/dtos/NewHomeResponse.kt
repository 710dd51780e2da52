/*
 * Top-level home payload: an ordered list of sections, each read as a Section, plus an optional
 * refresh_duration value.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.sleep.repository.RefreshDuration
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewHomeResponse(
    @SerializedName("sections") val sections: List<Section>? = null,
    @SerializedName("refresh_duration") val refreshDuration: RefreshDuration? = null
) : Serializable
