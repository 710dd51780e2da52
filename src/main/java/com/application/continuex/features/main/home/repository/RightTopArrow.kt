/*
 * Pairs a nullable icon asset with a nullable click action; Gson fills both and Parcelize makes it
 * Parcelable.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RightTopArrow(
    @SerializedName("icon") val icon: AssetBlock?,
    @SerializedName("click_action") val clickAction: ClickAction?
) : Parcelable
