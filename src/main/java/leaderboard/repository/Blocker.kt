/*
 * Holds a blocker payload: title, subtitle and call-to-action texts, plus the action's type, value
 * and timer, read from snake_case JSON keys.
 */
package leaderboard.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization decodes JSON that omits any of these keys
 * without failing.
 */
@Serializable
data class Blocker(
    val title: BlockerText? = null,
    @SerialName("sub_title")
    val subTitle: BlockerText? = null,
    @SerialName("cta_title")
    val ctaTitle: BlockerText? = null,
    @SerialName("cta_type")
    val ctaType: String? = null,
    @SerialName("cta_value")
    val ctaValue: String? = null,
    @SerialName("cta_timer")
    val ctaTimer: Long? = null
)
