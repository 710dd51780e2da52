/*
 * Holds one optional text value for kotlinx serialization; a missing field decodes to null.
 */
package leaderboard.repository

import kotlinx.serialization.Serializable

@Serializable
data class NameText(
    val text: String? = null
)
