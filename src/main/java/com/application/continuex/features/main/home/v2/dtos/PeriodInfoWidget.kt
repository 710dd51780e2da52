/*
 * Section carrying just a title and a subtitle; both are read-only and null when not set.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PeriodInfoWidget(
    @SerializedName("title") val title: TextBlock? = null,
    @SerializedName("subtitle") val subtitle: TextBlock? = null,

    ) : Section() , Serializable
