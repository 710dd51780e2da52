/*
 * Models a serializable leaderboard payload with its name, members, filter groups and a blocker.
 */
package leaderboard.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing keys decode as null, and SerialName maps snake_case
 * keys such as has_more_leaderboards onto these properties.
 */
@Serializable
data class LeaderboardData(
    val name: NameText? = null,
    val id: String? = null,
    @SerialName("has_more_leaderboards") val hasMoreLeaderboards: Boolean? = null,
    @SerialName("sub_text") val subText: String? = null,
    val members: List<Member?>? = null,
    val filters: List<FilterGroup?>? = null,
    @SerialName("additional_filters") val additionalFilters: List<FilterGroup?>? = null,
    val blocker: Blocker? = null
)
