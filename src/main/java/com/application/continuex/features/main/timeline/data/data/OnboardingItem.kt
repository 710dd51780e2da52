/*
 * Describes one onboarding entry parsed by Gson: a type string, title and subtitle text blocks, an
 * icon asset and a click action, each under the key in its SerializedName annotation.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcelable
import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingItem(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("title")
    val title: TextBlock? = null,

    @SerializedName("subtitle")
    val subtitle: TextBlock? = null,

    @SerializedName("click_action")
    val clickAction: ClickAction? = null,

    @SerializedName("icon")
    val icon: AssetBlock? = null
) : Parcelable
