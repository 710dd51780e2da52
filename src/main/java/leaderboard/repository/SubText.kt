/*
 * Serializable holder for optional text; a missing field decodes as null.
 */
package leaderboard.repository

import kotlinx.serialization.Serializable

@Serializable
data class SubText(
  val text: String? = null
)
