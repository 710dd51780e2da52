/*
 * Network failure kinds as exceptions, so callers can throw them or match every case of the sealed
 * type.
 */
package com.application.continuex.core.network

sealed class NetworkError: Exception() {
    object NoConnection : NetworkError()
    data class ServerError(val code: Int, override val message: String? = null) : NetworkError()
    object Timeout : NetworkError()
    data class Unknown(override val cause: Throwable? = null) : NetworkError()
}
