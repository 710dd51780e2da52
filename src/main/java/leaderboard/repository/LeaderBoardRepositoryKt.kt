/*
 * Translates an HTTP status code and response body into a Result.Error with a matching
 * NetworkError type. Each error carries a diagnostic message with the status, context and body,
 * plus a fixed user-facing text. Five specific client codes and the whole 5xx range get their own
 * types, and anything else becomes Unknown. The JvmName annotation fixes the JVM class these
 * top-level functions compile into as LeaderBoardRepositoryKt.
 */
@file:JvmName("LeaderBoardRepositoryKt")

package leaderboard.repository

import util.NetworkError
import util.Result

/**
 * context defaults to "API call". The repository passes its method name, so messages read like
 * "HTTP 401 - fetchLeaderboard: <body>".
 */
fun getError(code: Int, body: String, context: String = "API call"): Result.Error<NetworkError> {
    return when (code) {
        401 -> {
            Result.Error(
                NetworkError.Unauthorized(
                    message = "HTTP 401 - $context: $body",
                    userMessage = "Your session has expired.\nPlease log in again."
                )
            )
        }

        409 -> {
            Result.Error(
                NetworkError.Conflict(
                    message = "HTTP 409 - $context: $body",
                    userMessage = "Data conflict occurred.\nPlease refresh and try again."
                )
            )
        }

        408 -> {
            Result.Error(
                NetworkError.RequestTimeout(
                    message = "HTTP 408 - $context: $body",
                    userMessage = "Request timed out.\nPlease try again."
                )
            )
        }

        413 -> {
            Result.Error(
                NetworkError.PayloadTooLarge(
                    message = "HTTP 413 - $context: $body",
                    userMessage = "Request too large.\nPlease try with different filters."
                )
            )
        }

        429 -> {
            Result.Error(
                NetworkError.TooManyRequests(
                    message = "HTTP 429 - $context: $body",
                    userMessage = "Too many requests.\nPlease wait a moment and try again."
                )
            )
        }

        in 500..599 -> {
            // Any code from 500 to 599 lands here; 503, for example, gives "HTTP 503 - <context>:
            // <body>". None of the earlier codes fall in this range, so branch order does not
            // change the result.
            Result.Error(
                NetworkError.ServerError(
                    message = "HTTP $code - $context: $body",
                    userMessage = "Server error.\nPlease try again later."
                )
            )
        }

        else -> {
            // Every other code, such as 404 or a 3xx, becomes Unknown, the only branch that also
            // passes the numeric code on.
            Result.Error(
                NetworkError.Unknown(
                    message = "HTTP $code - $context: $body",
                    userMessage = "Unexpected error occurred.\nPlease try again.",
                    code = code
                )
            )
        }
    }
}
