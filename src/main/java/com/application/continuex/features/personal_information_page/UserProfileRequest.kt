/*
 * Sends a profile under the "user_profile" key, unlike the response's "userProfile" key.
 */
package com.application.continuex.features.personal_information_page

import com.google.gson.annotations.SerializedName

data class UserProfileRequest(
    @SerializedName(value = "user_profile")
    val userProfile: UserProfile,
)
