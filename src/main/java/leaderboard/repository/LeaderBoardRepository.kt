/*
 * Fetches leaderboard data over HTTP with an injected Ktor client and returns failures as
 * Result.Error values instead of throwing. Both fetch methods follow the same path. They build a
 * GET request from the caller's headers and query parameters, and send any exception from the call
 * through handleException. They decode a 2xx body into a typed response, and pass any other status
 * with its body text to getError. No state is kept between calls besides the client.
 */
package leaderboard.repository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.util.date.getTimeMillis

import kotlinx.serialization.SerializationException

import org.example.leader_board_with_api.logDebug

import util.NetworkError
import util.Result

class LeaderBoardRepository(
    private val httpClient: HttpClient
) {

    /**
     * Returns the entries for one board. boardId defaults to "app_team" and is sent as group_id.
     * genderFilter is sent as its Boolean text, so true arrives as gender_filter=true.
     */
    suspend fun fetchLeaderboard(
        headers: Map<String, String>,
        baseUrl: String,
        filter: String,
        boardId: String = "app_team",
        genderFilter: Boolean = false
    ): Result<LeaderboardData, NetworkError> {

        val response = try {
            httpClient.get {
                // baseUrl is joined by plain concatenation, so it must end with a slash: a base of
                // "api/" gives "api/v1/consumer/user-leaderboard".
                url(baseUrl + "v1/consumer/user-leaderboard")
                headers {
                    headers.forEach { (name, value) ->
                        append(name, value)
                    }
                }
                // time_offset carries the client's current epoch time in milliseconds, read each
                // time a request is built.
                parameter("time_offset", getTimeMillis())
                parameter("filter", filter)
                parameter("group_id", boardId)
                parameter("gender_filter", genderFilter)
            }
        } catch (e: Exception) {
            // This return leaves the method from inside the try expression, so a request that
            // produced no response never reaches status handling.
            return handleException(e, "fetchLeaderboard")
        }

        val code = response.status.value

        // Only 2xx responses are decoded; any other code, including 1xx or 3xx, falls through to
        // getError.
        if (code in 200..299) {
            return try {
                val leaderBoard = response.body<LeaderboardResponse>()
                Result.Success(leaderBoard.data)
            } catch (e: SerializationException) {
                Result.Error(
                    NetworkError.Serialization(
                        message = "Failed to parse leaderboard response: ${e.message}",
                        userMessage = "Failed to load leaderboard data.\nPlease try again."
                    )
                )
            } catch (e: Exception) {
                handleException(e, "fetchLeaderboard")
            }
        }

        // The raw error body goes only into the diagnostic message; users see the fixed
        // userMessage chosen by getError.
        val errorBody = response.bodyAsText()
        return getError(code, errorBody, "fetchLeaderboard")
    }

    suspend fun fetchLeaderboardList(
        headers: Map<String, String>,
        baseUrl: String
    ): Result<List<Leaderboard>, NetworkError> {

        val response = try {
            httpClient.get {
                url(baseUrl + "v1/consumer/leaderboard-groups")
                headers {
                    headers.forEach { (name, value) ->
                        append(name, value)
                    }
                }
                parameter("time_offset", getTimeMillis())
            }
        } catch (e: Exception) {
            // Same early return as in fetchLeaderboard, tagged with this method's name for the
            // message.
            return handleException(e, "fetchLeaderboardList")
        }

        val code = response.status.value

        if (code in 200..299) {
            return try {
                val leaderBoard = response.body<AllLeaderboardResponse>()
                Result.Success(leaderBoard.leaderboardList)
            } catch (e: SerializationException) {
                Result.Error(
                    NetworkError.Serialization(
                        message = "Failed to parse leaderboard list response: ${e.message}",
                        userMessage = "Failed to load leaderboard list.\nPlease try again."
                    )
                )
            } catch (e: Exception) {
                handleException(e, "fetchLeaderboardList")
            }
        }

        val errorBody = response.bodyAsText()
        return getError(code, errorBody, "fetchLeaderboardList")
    }

    /**
     * Maps an exception to a typed error. Both fetch methods catch SerializationException during
     * decoding themselves, so the serialization branch here only sees ones raised while the
     * request is made.
     */
    private fun handleException(
        e: Exception,
        context: String
    ): Result.Error<NetworkError> {
        return when (e) {
            is java.nio.channels.UnresolvedAddressException -> {
                // An unresolved host name is reported as having no connection.
                Result.Error(
                    NetworkError.NoInternet(
                        message = "UnresolvedAddressException in $context: ${e.message}",
                        userMessage = "No internet connection.\nPlease check your network and try again."
                    )
                )
            }

            is kotlinx.serialization.SerializationException -> {
                Result.Error(
                    NetworkError.Serialization(
                        message = "SerializationException in $context: ${e.message}",
                        userMessage = "Failed to process data.\nPlease try again."
                    )
                )
            }

            else -> {
                // Only this branch logs; the other two rely on the message carried in the returned
                // error.
                logDebug("Unknown error", e.toString())
                Result.Error(
                    NetworkError.Unknown(
                        message = "Unknown error in $context: ${e.message}",
                        userMessage = "Something went wrong.\nPlease try again."
                    )
                )
            }
        }
    }
}
