/*
 * Decodes a response holding an optional status and the leaderboard list, which is read from the
 * JSON key data.
 */
package leaderboard.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AllLeaderboardResponse(
    val status: Status? = null,
    @SerialName("data")
    val leaderboardList: List<Leaderboard>? = null
)
