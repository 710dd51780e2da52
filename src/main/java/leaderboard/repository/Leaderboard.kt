/*
 * Serializable record holding an optional name and an optional string id.
 */
package leaderboard.repository

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so decoding accepts input missing either one.
 */
@Serializable
data class Leaderboard(
    val name: NameText ?= null,
    val id: String? =null
)
