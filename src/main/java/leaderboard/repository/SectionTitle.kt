/*
 * Wraps a single nullable text string, serializable, with null used whenever input omits it.
 */
package leaderboard.repository

import kotlinx.serialization.Serializable

@Serializable
data class SectionTitle(
    val text: String? = null
)
