/*
 * Wraps the fetched profile, which the response holds under its "userProfile" key.
 */
package com.application.continuex.features.personal_information_page

import com.google.gson.annotations.SerializedName

data class UserProfileData(
    @SerializedName(value = "userProfile")
    val userProfile: UserProfile,
)
