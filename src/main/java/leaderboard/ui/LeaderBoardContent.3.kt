package leaderboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import leaderboard.repository.TeamMember
import theme.GeneralFontFamily

/**
 * Draws one podium entry: avatar with a rank badge, then name and score chip. isFirst only
 * enlarges the avatar (84dp vs 60dp) and its initial (40sp vs 32sp); badge, name and chip sizes
 * stay the same for every rank.
 */
@Composable
fun TopPerformerItem(
    member: TeamMember,
    modifier: Modifier,
    isFirst: Boolean = false
) {
    // Define colors for ranks
    val rankColor = when (member.rank) {
        // Only ranks 1 to 3 get medal colors; any other rank, including zero or negative, reuses
        // the member's avatar color for the badge.
        1 -> Color(0xffFFD700)  // Gold for 1st rank
        2 -> Color(0xffC0C0C0) // Silver for 2nd rank
        3 -> Color(0xffCD7F32)  // Bronze for 3rd rank
        else -> member.avatarColor
    }

    // Main layout (Avatar + Details card)
    Column(
        modifier = modifier
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Avatar with rank badge
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Avatar circle
            Box(
                modifier = Modifier
                    .size(
                        if (isFirst) 84.dp else 60.dp
                    )
                    .clip(CircleShape)
                    .background(member.avatarColor),
                contentAlignment = Alignment.Center
            ) {
                // Avatar initial
                Text(
                    text = member.initial,
                    color = Color.White,
                    fontSize = if (isFirst) 40.sp else 32.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GeneralFontFamily()
                )
            }

            // Rank badge
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(rankColor)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                // Must stay in step with the rankColor ranks above: medal fills are light, so they
                // take black text, while other ranks sit on the avatar color and take white.
                val rankTextColor = when (member.rank) {
                    1, 2, 3 -> Color.Black // Dark text for light backgrounds
                    else -> Color.White
                }
                // The badge is a fixed 24dp circle with 12sp text, so a rank of three or more
                // digits may not fit inside it.
                Text(
                    text = "${member.rank}",
                    color = rankTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GeneralFontFamily()
                )
            }
        }

        // The badge overlaps the avatar's top-right corner, so this gap is measured from the
        // avatar's bottom edge, not from the badge.
        Spacer(modifier = Modifier.height(12.dp))


        // Name
        Text(
            text = member.name,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = GeneralFontFamily(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Score chip
        Spacer(modifier = Modifier.height(8.dp))
        // The chip sizes to its text, so longer score strings widen it; the name above is limited
        // to one line with ellipsis, but the score is not.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xff2A2A2A))
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The score is shown exactly as given, with no number formatting or unit added here.
            Text(
                text = member.score,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = GeneralFontFamily()
            )
        }
    }
}

/**
 * Mock data for leaderboard members
 */
private val mockLeaderboardMembers = listOf(
    TeamMember(
        rank = 1,
        name = "Liam Thompson",
        avatarColor = Color(0xff8D5524), // Dark brown skin tone
        initial = "L",
        score = "35 questions"
    ),
    TeamMember(
        rank = 2,
        name = "Chloe Evans",
        avatarColor = Color(0xffF5D0A9), // Light skin tone
        initial = "C",
        score = "30 questions"
    ),
    TeamMember(
        rank = 3,
        name = "Noah Bennett",
        avatarColor = Color(0xffE8A87C), // Medium skin tone
        initial = "N",
        score = "27 questions"
    ),
    TeamMember(
        rank = 4,
        name = "Olivia Harris",
        avatarColor = Color(0xff8D5524), // Dark brown skin tone
        initial = "O",
        score = "22 questions"
    ),
    TeamMember(
        rank = 5,
        name = "Ethan Carter",
        avatarColor = Color(0xff614335), // Medium dark skin tone
        initial = "E",
        score = "20 questions"
    )
)
