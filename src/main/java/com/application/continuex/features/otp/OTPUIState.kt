/*
 * Lists the states of OTP verification; Success carries the nullable cta value and Error carries a
 * message.
 */
package com.application.continuex.features.otp

sealed class OTPUIState {
    object Initial : OTPUIState()
    object Loading : OTPUIState()
    data class Success(val cta: String?) : OTPUIState()
    data class Error(val message: String) : OTPUIState()
}
