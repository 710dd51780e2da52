package leaderboard.repository

import androidx.compose.ui.graphics.Color

/**
 * Rank and score come in as given, and the score stays a String and is never parsed as a number.
 */
data class TeamMember(
  val rank: Int,
  val name: String,
  val initial: String,
  val score: String,
  val avatarColor: Color,
  val isCurrentUser: Boolean = false,//By default it's not the current user
  val id: String = "",
  val subtitle: String? = null
) {
  /** The list key: the member id, or null when the member has none. */
  val userId: String? get() = id.ifEmpty { null }
}
