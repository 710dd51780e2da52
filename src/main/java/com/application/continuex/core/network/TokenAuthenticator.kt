package com.application.continuex.core.network

import android.content.Intent
import com.application.continuex.app.ContinueApplication
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.login.LogOutHelper
import com.application.continuex.features.login.models.RefreshTokenRequest
import com.application.continuex.features.login.repository.ValidateOTPResponse
import com.application.continuex.features.onboarding.OnboardingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp authenticator that refreshes the access token, and logs the user out when that refresh
 * cannot succeed.
 */
class TokenAuthenticator(
    private val appPreferences: AppPreferences,
    private val logOutHelper : LogOutHelper
) : Authenticator {

    private var lastRefreshTokenTime = 0L  // Track last refresh time

    override fun authenticate(route: Route?, response: Response): Request? {
        // Checked before taking the lock: a 401 from the refresh or logout call itself arrives
        // while the refreshing thread holds it, and must not wait for that thread.
        if (response.request.url.toString().contains("/auth/")) return null
        // Synchronized so concurrent responses do not start parallel refreshes with the same
        // refresh token.
        synchronized(this) {
            // Check if Authorization header exists
            val oldAuthToken = response.request.header("Authorization")
            // Requests sent without a token are not retried.
            if (oldAuthToken.isNullOrEmpty()) {
                return null // Stop authentication if no token is present
            }

            // Latest token from preferences
            val latestAuthToken = appPreferences.authToken

            // Check if this request was already retried with a new token
            if (!latestAuthToken.isNullOrEmpty() && latestAuthToken != oldAuthToken.removePrefix("Bearer ")) {
                // Another request already stored a newer token, so this one is replayed with it
                // instead of refreshing again, even inside the cooldown.
                return response.request.newBuilder()
                    .header("Authorization", "Bearer $latestAuthToken")
                    .build()
            }
            // Check if enough time has passed since last refresh
            if (shouldRefreshToken() && response.request.url.toString()
                    .contains("/auth/").not()
            ) {
                val userId = appPreferences.userId
                val oldRefreshToken = appPreferences.refreshToken

                // Ensure we have valid tokens before making a refresh request
                if (userId.isNullOrEmpty() || oldRefreshToken.isNullOrEmpty()) {
                    // Refreshing needs both a user id and a refresh token.
                    logOutUser()
                    return null
                }

                // Call the refresh token API
                return runBlocking(Dispatchers.IO) {
                    // Blocks the OkHttp thread until the refresh finishes, because authenticate
                    // must return a request synchronously.
                    val newTokens = NetworkManager.post(
                        "v1/auth/refresh-token",
                        RefreshTokenRequest(userId, oldRefreshToken),
                        ValidateOTPResponse::class.java
                    )

                    when (newTokens) {
                        is NetworkResult.Success -> {
                            val newAuthToken = newTokens.data.accessToken
                            val newRefreshToken = newTokens.data.refreshToken

                            // Update tokens
                            appPreferences.authToken = newAuthToken
                            // A missing refresh token is stored as empty, so the next refresh
                            // attempt logs the user out.
                            appPreferences.refreshToken = newRefreshToken ?: ""

                            // Update last refresh time
                            lastRefreshTokenTime = System.currentTimeMillis()

                            // Retry the original request with the new token
                            response.request.newBuilder()
                                .header("Authorization", "Bearer $newAuthToken")
                                .build()
                        }

                        else -> {
                            // Any error from the refresh call ends the session.
                            logOutUser() // If refresh token is expired/invalid, log out
                            null
                        }
                    }
                }
            }

            // Reached inside the cooldown.
            return null // If token refresh is not allowed, do not retry
        }
    }

    // Ensure we don't refresh too often (5-minute cooldown)
    private fun shouldRefreshToken(): Boolean {
        val currentTime = System.currentTimeMillis()
        // 5 * 60 * 1000 = 300000 ms. Right after a refresh, further 401s get no retry for five
        // minutes.
        return (currentTime - lastRefreshTokenTime) >= 5 * 60 * 1000
    }

    // Log out user and return to onboarding
    private fun logOutUser() {
        runBlocking (Dispatchers.IO){
            logOutHelper.performLogOutCleanUp(isAutoLogOut = true)
        }
        val intentToWelcome =
            Intent(ContinueApplication.context, OnboardingActivity::class.java)
        // Adding the flags works because they are separate bits. NEW_TASK is required when
        // starting from a non-Activity context, and CLEAR_TASK removes the old back stack.
        val intentActivityFlag = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
        intentToWelcome.apply {
            flags = intentActivityFlag
        }
        ContinueApplication.context.startActivity(intentToWelcome)
    }
}
