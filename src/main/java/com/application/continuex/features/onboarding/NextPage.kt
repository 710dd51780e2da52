/*
 * Plain Gson-mapped holder for a title, button text and button deeplink; it is not Parcelable.
 */
package com.application.continuex.features.onboarding

import com.google.gson.annotations.SerializedName

data class NextPage(
    @SerializedName("title") val title: String?,
    @SerializedName("button_text") val buttonText: String?,
    @SerializedName("button_deeplink") val buttonDeeplink: String?
)
