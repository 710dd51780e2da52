/*
 * Serializable wrapper for an optional text value that decodes as null when absent.
 */
package leaderboard.repository

import kotlinx.serialization.Serializable

@Serializable
data class BlockerText(val text: String? = null)
