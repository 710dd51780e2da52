/*
 * Registers the device's Firebase messaging token with the backend when it differs from the last
 * token recorded as synced. Two paths lead into sync: syncTokenIfNeeded asks Firebase for the
 * current token, and onNewToken receives a fresh one. sync needs a stored auth token and user id.
 * It records the token only after a successful post.
 */
package com.application.continuex.core.fcm

import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.logging.Logger
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.utils.DeviceInfoUtil
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FCMTokenSyncManager : KoinComponent {
    private val appPreferences: AppPreferences by inject()

    fun syncTokenIfNeeded() {
        // The callback runs later from Firebase's completion listener, and a failed fetch never
        // invokes it, so nothing is synced then.
        getLatestFCMToken { fcmToken ->
            if (fcmToken != appPreferences.lastSyncedFCMToken) {
                sync(fcmToken)
            }
        }
    }

    fun onNewToken(fcmToken: String) {
        if (fcmToken != appPreferences.lastSyncedFCMToken) {
            sync(fcmToken)
        }
    }

    private fun getLatestFCMToken(onTokenReceived: (String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                onTokenReceived(token)
            }
        }
    }

    private fun sync(token: String) {
        val authToken = appPreferences.authToken
        val userId = appPreferences.userId
        // Without a logged-in user nothing is sent and the token stays unsynced, so a later call
        // with the same token tries again.
        if (authToken.isNullOrEmpty() || userId.isNullOrEmpty()) return
        // A new scope is created on each call, so the request is not tied to any caller's
        // lifecycle, and two quick calls can post at the same time.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val requestBody = RegisterTokenRequestBody(
                    userId = userId,
                    fcmToken = token,
                    deviceId = DeviceInfoUtil.getDeviceId(ContinueApplication.context),
                    platform = "Android",
                    appVersion = DeviceInfoUtil.getAppVersion(ContinueApplication.context)
                )
                val result = NetworkManager.post<Any>(
                    "v1/notification/register-token",
                    requestBody,
                    Any::class.java
                )
                // Only a success updates lastSyncedFCMToken, so a failed or thrown request leaves
                // the token to be retried.
                if (result is NetworkResult.Success) {
                    appPreferences.setLastSyncedFCMToken(token)
                }
            } catch (ex: Exception) {
                Logger.e("Register Token failed", ex)
            }
        }
    }
}
