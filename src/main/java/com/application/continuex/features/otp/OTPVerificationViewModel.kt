/*
 * Runs OTP verification. verifyOtp validates the code through the repository, saves the returned
 * session and profile in AppPreferences, and publishes the outcome through uiState. resendOtp asks
 * for a new code.
 */
package com.application.continuex.features.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.fcm.FCMTokenSyncManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.login.repository.LoginRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OTPVerificationViewModel(
    private val repository: LoginRepository,
    private val appPreferences: AppPreferences,
    private val fcmTokenSyncManager: FCMTokenSyncManager
) : ViewModel() {

    /**
     * The state starts as Initial, and only verifyOtp changes it.
     */
    private val _uiState = MutableStateFlow<OTPUIState>(OTPUIState.Initial)
    val uiState: StateFlow<OTPUIState> = _uiState

    fun verifyOtp(otp: String, email: String, userId: String) {
        viewModelScope.launch {
            _uiState.value = OTPUIState.Loading
            when (val res = repository.validateOTP(otp, userId)) {
                is NetworkResult.Success -> {
                    // Success is set last, after every preference write, so a screen reacting to
                    // it can read the stored credentials.
                    fcmTokenSyncManager.syncTokenIfNeeded()
                    appPreferences.email = email
                    // If the response has no userId, the caller's value is used; name and dob fall
                    // back to empty strings.
                    appPreferences.userId = (res.data.userId ?: userId)
                    appPreferences.userName = res.data.userProfile?.name ?: ""
                    appPreferences.dob = res.data.userProfile?.dateOfBirth ?: ""
                    appPreferences.authToken = res.data.accessToken
                    // If the response has no refresh token, any token already stored is kept.
                    res.data.refreshToken?.let {
                        appPreferences.refreshToken = it
                    }
                    _uiState.value = OTPUIState.Success(res.data.cta)
                }

                is NetworkResult.Error -> _uiState.value = OTPUIState.Error(res.message)
                NetworkResult.Loading -> _uiState.value = OTPUIState.Loading
            }
        }
    }

    fun resendOtp(email: String) {
        viewModelScope.launch {
            // The result is discarded, so a failed resend leaves uiState unchanged.
            repository.getOTP(email)
        }
    }
}
