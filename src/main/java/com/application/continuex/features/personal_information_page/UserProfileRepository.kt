/*
 * Sends profile requests through NetworkManager. A GET fetches the profile and parses it as
 * UserProfileData. Create and update POST the same UserProfileRequest wrapper to different
 * endpoints. These suspend functions return NetworkResult unchanged. Because create and update
 * pass Any as the response type, their responses are not mapped to a model class.
 */
package com.application.continuex.features.personal_information_page

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

class UserProfileRepository {

    // function to get userProfile
    suspend fun getUserProfile(): NetworkResult<UserProfileData> {
        return NetworkManager.get(
            "v1/user/user-profile",
            UserProfileData::class.java
        )
    }

    suspend fun createUserProfile(userProfile: UserProfile): NetworkResult<Any> {
        return NetworkManager.post(
            "v1/user/create-user-profile",
            UserProfileRequest(userProfile = userProfile),
            Any::class.java
        )
    }

    /**
     * The body is the same as in createUserProfile, and only the endpoint path differs.
     */
    suspend fun updateUserProfile(userProfile: UserProfile): NetworkResult<Any> {
        return NetworkManager.post(
            "v1/user/update-user-profile",
            UserProfileRequest(userProfile = userProfile),
            Any::class.java
        )
    }

}
