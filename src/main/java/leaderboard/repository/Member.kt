/*
 * Models one decoded leaderboard entry in which every field is optional.
 */
package leaderboard.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isMe falls back to false, not null, when is_me is missing.
 */
@Serializable
data class Member(
    val name: NameText? = null,
    val id: String? = null,
    val value: String? = null,
    @SerialName("is_me") val isMe: Boolean? = false,
    @SerialName("sub_text") val subText: SubText? = null
)
