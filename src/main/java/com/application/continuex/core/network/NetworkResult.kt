/*
 * Represents a call's state: Success with data, Error with a code and message, or Loading.
 */
package com.application.continuex.core.network

sealed class NetworkResult<out T> {

    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val code: String = "", val message: String) : NetworkResult<Nothing>()

    data object Loading :  NetworkResult<Nothing>()
}
