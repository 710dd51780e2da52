/*
 * Draws the pieces of the leaderboard screen: a three-place podium, member rows, a streak number,
 * section headers, member cards that turn over to an insight, a blocker message and a bottom gap.
 * MemberDetails is the card list's model: TopPerformersHeader maps it to TeamMember with
 * generateTeamMember for the podium, while FlipCard and StaticCard take its fields one by one.
 * FlipCard is the only one that keeps state, its flipped side per member id.
 */
package leaderboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import leaderboard.repository.Blocker
import leaderboard.repository.TeamMember
import theme.GeneralFontFamily
import viewModel.generateTeamMember

val white = Color.White

/** The podium: second, first and third place from left to right, an empty place as a placeholder. */
@Composable
fun TeamViewPodium(topPerformers: List<TeamMember>) {
    // Bottom alignment lines the three places up along their lower edge, whatever height each one
    // draws.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
        // Indexes are read in the order 1, 0, 2, so a best-first list [A, B, C] shows B, A, C;
        // with only [A, B] index 2 is null and the right place becomes a placeholder.
        listOf(1, 0, 2).forEach { i ->
            val member = topPerformers.getOrNull(i)
            // Each place gets weight 1f, giving three equal columns; isFirst is true only for
            // index 0, the middle column, whether it is a member or a placeholder.
            if (member != null) TopPerformerItem(member, Modifier.weight(1f), isFirst = i == 0)
            else EmptyTopPerformerItem(Modifier.weight(1f).padding(12.dp), isFirst = i == 0)
        }
    }
}

/** One member of the list; highlight paints the row like the current user's. */
@Composable
fun UserItem(user: TeamMember, highlight: Boolean) {
    // The highlight works on a copy with isCurrentUser set, so the member held by the caller keeps
    // its own value.
    TeamMemberItem(if (highlight) user.copy(isCurrentUser = true) else user, PaddingValues(vertical = 8.dp))
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun TeamStreak(streakValue: Int, modifier: Modifier = Modifier) {
    Box(modifier = modifier.padding(vertical = 20.dp), contentAlignment = Alignment.Center) {
        Text("$streakValue", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = GeneralFontFamily())
    }
}

/** A member as the card list (populateMembersList) shows it. */
data class MemberDetails(
    val rank: Int,
    val name: String,
    val score: String,
    val id: String,
    val showCrown: Boolean,
    val crownColor: Color,
    val medalColor: Color,
    val positionChange: Int,
    val insight: String,
    val insightTitle: String
)

/**
 * Only rank, name, score and id reach the podium; crown, medal colour, position change and insight
 * are dropped. The list order is kept, so the podium's index rule expects it best first.
 */
@Composable
fun TopPerformersHeader(topPerformers: List<MemberDetails>) =
    TeamViewPodium(topPerformers.map { generateTeamMember(it.rank, it.name, it.score, id = it.id) })

/**
 * The count is the list size, e.g. seven members read "Others (7)" and an empty list "Others (0)".
 */
@Composable
fun OtherMembersHeader(otherMembers: List<MemberDetails>) = Text(
    "Others (${otherMembers.size})", modifier = Modifier.padding(vertical = 12.dp), color = Color.White,
    fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = GeneralFontFamily()
)

/** A member card that turns over on a tap to show the member's insight. */
@Composable
fun FlipCard(
    rank: Int, name: String, score: String, id: String, showCrown: Boolean, crownColor: Color, medalColor: Color,
    positionChange: Int, insight: String, insightTitle: String, modifier: Modifier = Modifier
) {
    // Keyed by id: when this slot shows another member the card starts front side up again, while
    // the same id keeps its side across recompositions.
    var flipped by remember(id) { mutableStateOf(false) }
    Box(modifier = modifier.clickable { flipped = !flipped }) {
        if (flipped) Column(modifier = Modifier.fillMaxWidth().background(medalColor.copy(alpha = 0.2f)).padding(12.dp)) {
            Text(insightTitle, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(insight, color = Color.LightGray, fontSize = 12.sp)
        } else Row(verticalAlignment = Alignment.CenterVertically) {
            // The crown mark is drawn in crownColor only when showCrown is set, ahead of the card
            // in the same row.
            if (showCrown) Text("\u265B", modifier = Modifier.padding(start = 8.dp), color = crownColor, fontSize = 18.sp)
            StaticCard(rank, name, score, positionChange)
        }
    }
}

/** A member card: rank, name, score and the move since the last board (up or down). */
@Composable
fun StaticCard(rank: Int, name: String, score: String, positionChange: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("$rank", color = Color.White, fontSize = 16.sp)
        Text(name, modifier = Modifier.weight(1f), color = Color.White, fontSize = 16.sp, maxLines = 1)
        Text(score, color = Color.White, fontSize = 14.sp)
        // Zero shows no change; a positive value such as 3 shows the first mark and 3 in green,
        // and a negative such as -2 shows the second mark and 2 in red, the sign dropped by
        // negation.
        if (positionChange != 0) Text(if (positionChange > 0) "\u25B2$positionChange" else "\u25BC${-positionChange}",
            color = if (positionChange > 0) Color.Green else Color.Red, fontSize = 12.sp)
    }
}

@Composable
fun BlockerSection(blocker: Blocker) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // A missing title or missing title text both become an empty line, so the column keeps its
        // two rows.
        Text(blocker.title?.text ?: "", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(blocker.subTitle?.text ?: "", color = Color.White.copy(alpha = 0.5f), fontSize = 14.sp)
    }
}

/**
 * The float is taken as dp, e.g. 240f gives a 240dp gap.
 */
@Composable
fun BottomSpacer(paddingBottom: Float) = Spacer(modifier = Modifier.height(paddingBottom.dp))
