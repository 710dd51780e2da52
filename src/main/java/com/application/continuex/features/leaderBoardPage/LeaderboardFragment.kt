/*
 * Shows the leaderboard screen from an external Compose library and supplies it with request
 * headers built from stored login data. When the library reports a 401 error, the fragment asks
 * the refresh-token endpoint for new tokens, saves them in preferences, and passes freshly built
 * headers to the library through updateHeaders. Any other error code is shown to the user as a
 * toast. The tokens in appPreferences are shared state: forceRefreshToken writes them and
 * getHeaders reads them, so they must be saved before the headers are rebuilt.
 */
package com.application.continuex.features.leaderBoardPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.application.continuex.BuildConfig
import com.application.continuex.R
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.logging.Logger
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.login.models.RefreshTokenRequest
import com.application.continuex.features.login.repository.ValidateOTPResponse
import com.application.continuex.utils.DeviceInfoUtil
import kotlinx.coroutines.launch
import org.example.leader_board_with_api.ShowLeaderBoard
import org.example.leader_board_with_api.updateHeaders
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LeaderboardFragment : Fragment(), KoinComponent {

    /**
     * Injected through Koin. It holds the user id, access token and refresh token.
     */
    private val appPreferences: AppPreferences by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The UI is built in code as a ComposeView, so no layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                Column {
                    // Back button
                    Image(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(16.dp)
                            .clickable { activity?.finish() }
                    )
                    // getHeaders runs while the composition is built, so the library starts with
                    // whatever tokens are stored at that moment. Tokens that change later reach
                    // the library only through updateHeaders.
                    ShowLeaderBoard(
                        headers = getHeaders(),
                        baseUrl = BuildConfig.BASE_URL,
                        dailyRank = 0,
                        totalCoins = 0,
                        leaderboardError = { code, messsage, userMessage ->
                            Logger.d("Leaderboard Error: $code $messsage ")
                            if (code == 401) {
                                // A 401 means the access token was rejected, so the fragment tries
                                // to get new tokens instead of showing the message.
                                forceRefreshToken()
                            } else {
                                Toast.makeText(context, userMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    )

                }
            }
        }
    }

    private fun forceRefreshToken() {
        val userId = appPreferences.getUserId()
        val currentRefreshToken = appPreferences.getRefreshToken()

        // Both values form the request body. If either is missing, no request is sent and the
        // failure is only logged.
        if (userId.isNullOrEmpty() || currentRefreshToken.isNullOrEmpty()) {
            Logger.e("Leaderboard Refresh Token failed: User ID or refresh token is null")
            return
        }
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed, which
        // drops any refresh still in progress.
        lifecycleScope.launch {
            try {
                // Call refresh token API
                val refreshResponse = NetworkManager.post(
                    "v1/auth/refresh-token",
                    RefreshTokenRequest(userId, currentRefreshToken),
                    ValidateOTPResponse::class.java
                )

                // Any result other than Success leaves the stored tokens unchanged.
                when (refreshResponse) {
                    is NetworkResult.Success -> {
                        val validateOTPResponse = refreshResponse.data
                        val newAccessToken = validateOTPResponse.accessToken
                        val newRefreshToken = validateOTPResponse.refreshToken

                        // Update tokens in preferences
                        appPreferences.setAuthToken(newAccessToken)
                        // A missing refresh token is stored as "", so the next forceRefreshToken
                        // call returns early at the null-or-empty check. The tokens must be saved
                        // before updateHeaders runs, because getHeaders reads them back from
                        // preferences.
                        appPreferences.setRefreshToken(newRefreshToken ?: "")
                        // Pass updated headers to the leaderboard library
                        updateHeaders(getHeaders())

                    }
                    else -> {
                        Logger.e("Leaderboard Refresh Token failed: $refreshResponse")
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the network call or the preference writes are logged here, so a
                // failed refresh does not end the coroutine with an error.
                Logger.e("Leaderboard Refresh Token failed", e)
            }
        }
    }


    /**
     * Builds a new map on every call from the current preferences and device information.
     */
    private fun getHeaders(): Map<String, String> {
        val headers = mutableMapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json",
            "x-user-time-zone" to java.time.ZoneId.systemDefault().toString(),
            "x-platform" to "Android",
            "x-os-version" to DeviceInfoUtil.getOsVersion(),
            "x-client-id" to DeviceInfoUtil.getDeviceId(ContinueApplication.context)
                .toString(),
            "x-app-version" to DeviceInfoUtil.getAppVersion(ContinueApplication.context)
        )
        // Add authorization token if available
        val token = appPreferences.getAuthToken()
        val userId = appPreferences.getUserId()
        // The header is added only when a token is stored. For example, token "abc" gives "Bearer
        // abc", and an empty or null token leaves the header out.
        if (!token.isNullOrEmpty()) {
            headers["Authorization"] = "Bearer $token"
        }
        // An empty or null user id leaves x-user-id out.
        if (!userId.isNullOrEmpty()) {
            headers["x-user-id"] = userId
        }

        return headers
    }
}
