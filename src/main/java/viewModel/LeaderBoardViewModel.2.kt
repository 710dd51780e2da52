package viewModel

import androidx.compose.ui.graphics.Color
import kotlin.random.Random
import leaderboard.repository.TeamMember

/**
 * Extract initial from name
 */
private fun extractInitial(name: String): String {
    // Takes the first letter of the first word only. An empty or blank name yields "".
    return name.trim().split(" ").firstOrNull()?.firstOrNull()?.uppercaseChar()?.toString() ?: ""
}

/**
 * Get avatar color picked by a random generator seeded with the id
 */
private fun getRandomAvatarColor(id: String): Color {
    // Seeding with id.hashCode() makes the color stable for a given id across calls and runs,
    // since String.hashCode is deterministic. An empty id always gives the same color.
    return avatarColors[Random(id.hashCode()).nextInt(avatarColors.size)]
}

/**
 * Helper to extract numeric score from formatted string
 */
private fun extractScore(scoreString: String): Int {
    // Reads the leading number, so "120 pts" gives 120; a non-numeric first token gives 0.
    return scoreString.trim().split(" ").firstOrNull()?.toIntOrNull() ?: 0
}

/**
 * Helper to generate team members
 */
fun generateTeamMember(
    rank: Int,
    name: String,
    score: String,
    isCurrentUser: Boolean = false,
    id: String = "",
    subtitle: String? = null
): TeamMember {
    return TeamMember(
        rank = rank,
        name = name,
        initial = extractInitial(name),
        score = score,
        avatarColor = getRandomAvatarColor(id),
        isCurrentUser = isCurrentUser,
        id = id,
        subtitle = subtitle
    )
}


private val avatarColors = listOf(
    Color(0xFF3C786C),
    Color(0xFF4E6F8A),
    Color(0xFF78473C),
    Color(0xFFA1A36D),
    Color(0xFF3C4A78)
)
