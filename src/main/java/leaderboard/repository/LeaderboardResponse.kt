/*
 * Holds one decoded leaderboard reply, with status and data each null when absent.
 */
package leaderboard.repository

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardResponse(
    val status: Status? = null,
    val data: LeaderboardData? = null
)
