/*
 * Serializable filter whose fields all default to null when absent; SerialName maps the snake_case
 * keys display_name and is_applied onto camelCase properties.
 */
package leaderboard.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Filter(
    val name: NameText? = null,
    @SerialName("display_name") val displayName: NameText? = null,
    val id: String? = null,
    @SerialName("is_applied") val isApplied: Boolean? = null
)
