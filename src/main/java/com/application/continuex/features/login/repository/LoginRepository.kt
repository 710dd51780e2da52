/*
 * Wraps three login endpoints: requesting an OTP for an email, verifying that OTP with a user id,
 * and signing in with a provider id token. Each method builds a request body and passes it, with
 * the expected response class, to NetworkManager.post, which returns a NetworkResult.
 */
package com.application.continuex.features.login.repository

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginRepository {
    suspend fun getOTP(email: String): NetworkResult<GetOTPResponse> {
        val body = GetOTPRequest("email", email)
        return NetworkManager.post("v1/auth/initiate-otp-login", body, GetOTPResponse::class.java)
    }

    suspend fun validateOTP(otp: String, userId: String): NetworkResult<ValidateOTPResponse> {
        val body = ValidateOTPRequest(otp, userId)
        return NetworkManager.post("v1/auth/verify-otp-login", body, ValidateOTPResponse::class.java)
    }

    fun loginWithToken(loginRequest: LoginRequest): Flow<NetworkResult<ValidateOTPResponse>> =
        flow {
            // Loading is emitted before the post so collectors can show progress. The flow is
            // cold, so each new collection sends the request again.
            emit(NetworkResult.Loading)
            val res = NetworkManager.post(
                "v1/auth/sso/login",
                loginRequest,
                ValidateOTPResponse::class.java
            )
            emit(res)
        }
}
