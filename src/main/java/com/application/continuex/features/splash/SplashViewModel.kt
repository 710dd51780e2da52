/*
 * Runs the network work started from the splash screen. fetchUserProfile loads the profile, stores
 * the admin flag and, when needed, writes the device's time zone, country and locale back to the
 * profile. triggerAppOpenAPI posts to the app-open endpoint. Both launch in viewModelScope and
 * return without waiting.
 */
package com.application.continuex.features.splash

import android.icu.util.TimeZone
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.personal_information_page.UserProfile
import com.application.continuex.features.personal_information_page.UserProfileRepository
import java.util.Locale
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class SplashViewModel(private val appPreferences: AppPreferences,
                           private val repository: UserProfileRepository = UserProfileRepository()) :
    ViewModel() {
    private var userProfile: UserProfile? = null
    fun fetchUserProfile() {

        // With NonCancellable in the context, clearing the view model when the splash finishes
        // does not stop the fetch or the follow-up update.
        viewModelScope.launch(NonCancellable) {
            when (val result = repository.getUserProfile()) {
                is NetworkResult.Success -> {
                    userProfile= result.data.userProfile
                    // Only userType 2 sets the admin flag to true. Every other value sets it to
                    // false.
                    appPreferences.setIsAdmin(result.data.userProfile.userType==2)

                    val userTimeZone: String? = userProfile?.userTimeZone
                    val userHomeCountry: String? = userProfile?.userHomeCountry
                    val userLocale: String? = userProfile?.userLocale
                    val currentTimeZone = TimeZone.getDefault().id
                    val currentCountry = Locale.getDefault().country
                    val currentLocale = Locale.getDefault().toString()
                    // No update is sent only when all three stored values are non-blank and equal
                    // the device's. For example, if the stored and current time zone, country and
                    // locale are Europe/Paris, FR and fr_FR, the result is false. A blank stored
                    // locale, or a device now in US, gives true.
                    val shouldUpdate =
                        !(userTimeZone == currentTimeZone && !userTimeZone.isNullOrBlank() &&
                                userHomeCountry == currentCountry && !userHomeCountry.isNullOrBlank() &&
                                userLocale == currentLocale && !userLocale.isNullOrBlank())

                    userProfile?.let { profile ->
                        if (shouldUpdate) {
                            // Only the time zone, home country and locale fields change. All other
                            // profile fields are copied unchanged.
                            val updatedUserProfile =profile.copy(
                                userTimeZone = currentTimeZone,
                                userHomeCountry = currentCountry,
                                userLocale = currentLocale
                            )
                            // The update result is not checked, so a failure leaves the server
                            // profile as it was.
                            repository.updateUserProfile(updatedUserProfile)

                        }
                    }

                }

                else -> {}
            }
        }
    }

    fun triggerAppOpenAPI() {
        viewModelScope.launch {
            val endpoint = "v1/consumer/app-open"
            // The body is a bare Any and the response type is Any, so nothing from the reply is
            // used.
            val requestBody = Any()
            val responseType = Any::class.java

            NetworkManager.post(endpoint, requestBody, responseType)

        }
    }
}
