/*
 * Carries an optional code and message as strings; either may be absent and becomes null.
 */
package leaderboard.repository

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val code: String? = null,
    val message: String? = null
)
