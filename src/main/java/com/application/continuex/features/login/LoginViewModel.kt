/*
 * Runs the email-OTP and provider-token login flows and reports progress through LiveData.
 * validateEmail turns isButtonEnabled on or off, and submitEmail checks that flag before it asks
 * the repository for an OTP, so validateEmail must run first. A successful OTP request goes out on
 * navigationEvent, failures go out on error, and loading tracks the request. loginWithToken
 * collects a flow of results, stores session details in appPreferences on success, and then
 * publishes each result on loginResponse.
 */
package com.application.continuex.features.login

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.fcm.FCMTokenSyncManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.login.repository.GetOTPResponse
import com.application.continuex.features.login.repository.LoginRepository
import com.application.continuex.features.login.repository.LoginRequest
import com.application.continuex.features.login.repository.ValidateOTPResponse
import kotlinx.coroutines.launch

class LoginViewModel(
    private val repository: LoginRepository,
    private val fcmTokenSyncManager: FCMTokenSyncManager,
    private val appPreferences: AppPreferences
) : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _navigationEvent = MutableLiveData<GetOTPResponse>()
    val navigationEvent: LiveData<GetOTPResponse> = _navigationEvent

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * Starts as false, so submitEmail does nothing until an email has passed validateEmail.
     */
    private val _isButtonEnabled = MutableLiveData(false)
    val isButtonEnabled: LiveData<Boolean> = _isButtonEnabled

    private val _emailValidationError = MutableLiveData<String?>()
    val emailValidationError: LiveData<String?> = _emailValidationError

    private val _loginResponse = MutableLiveData<NetworkResult<ValidateOTPResponse>>()
    val loginResponse: LiveData<NetworkResult<ValidateOTPResponse>> = _loginResponse

    fun validateEmail(email: String): Boolean {
        return if (email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _emailValidationError.value = null
            _isButtonEnabled.value = true
            true
        } else {
            _emailValidationError.value = "Invalid email address"
            _isButtonEnabled.value = false
            false
        }
    }

    fun submitEmail(email: String) {
        // The `!!` cannot fail because the field starts with a value, and the call returns
        // silently if the last validation failed.
        if (!_isButtonEnabled.value!!) return

        _loading.value = true
        // Clears any earlier error so observers do not keep showing an old message during the new
        // request.
        _error.value   = null

        viewModelScope.launch {
            val result = try {
                repository.getOTP(email)
            } catch (e: Exception) {
                _loading.value = false
                _error.value   = e.message
                return@launch
            }

            when (result) {
                is NetworkResult.Success -> {
                    _loading.value = false
                    _navigationEvent.value = result.data
                }
                // A Loading result keeps the spinner on and publishes nothing else.
                NetworkResult.Loading -> _loading.value = true
                is NetworkResult.Error -> {
                    _loading.value = false
                    // Both a null and an empty message get the generic text instead.
                    if (result.message.isNullOrEmpty()) {
                        _error.value = "Something went wrong."
                    } else {
                        _error.value = result.message
                    }
                }
            }
        }
    }
    /**
     * Perform token-based login for social authentication providers
     * @param provider Provider name
     * @param token Token string from the provider's authentication SDK
     * @param email User's email address
     */
    fun loginWithToken(provider: String, token: String, email: String) {
        // Create login request
        val loginRequest = LoginRequest(provider, token)

        // Start login process
        viewModelScope.launch {
            repository.loginWithToken(loginRequest).collect {
                // A success is published after the session is stored below, since its observer
                // bootstraps the session and opens the next screen.
                if (it is NetworkResult.Success) {
                    // Sync FCM token for push notifications
                    val validateOTPResponse = it.data
                    fcmTokenSyncManager.syncTokenIfNeeded()

                    appPreferences.email = email
                    // A missing userId, name or birth date is stored as an empty string, but a
                    // missing refreshToken leaves the stored one as it was.
                    appPreferences.userId =  validateOTPResponse.userId?:""
                    appPreferences.userName =validateOTPResponse.userProfile?.name?:""
                    appPreferences.dob = validateOTPResponse.userProfile?.dateOfBirth?:""
                    appPreferences.authToken = validateOTPResponse.accessToken
                    validateOTPResponse.refreshToken?.let{ appPreferences.refreshToken = it }

                }
                // Every emitted value is published here, including Loading and Error, while only
                // Success writes preferences first.
                _loginResponse.value = it
            }
        }
    }
}
