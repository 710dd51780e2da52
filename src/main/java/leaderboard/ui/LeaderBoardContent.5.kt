package leaderboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import leaderboard.repository.TeamMember
import theme.GeneralFontFamily

// One team member's row with rank, avatar, name, subtitle and score;
// the current user's row gets a highlighted background.
@Composable
fun TeamMemberItem(member: TeamMember, paddingValues: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (member.isCurrentUser) Color(0xCC2A4A8A) else Color(0x14FFFFFF))
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The minimum width keeps rank numbers of different lengths, such as 9 and 10, centred
            // in one column so avatars and names line up across rows.
            Text(
                text = member.rank.toString(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = GeneralFontFamily(),
                textAlign = TextAlign.Center,
                modifier = Modifier.defaultMinSize(minWidth = 48.dp)
            )
            // clip comes before background so the avatar color fills a circle, not the square 48dp
            // box.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(member.avatarColor),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = member.initial,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GeneralFontFamily()
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives the name column all width left after the fixed rank, avatar and
            // score parts, so a long name is cut with an ellipsis instead of pushing the score off
            // the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = member.name,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = GeneralFontFamily(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                    )

                    // The subtitle line is left out when null, so such rows hold only the name and
                    // come out shorter than rows with a subtitle.
                    member.subtitle?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = 2.dp),
                            color = Color(0xFFB0B0B0),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = GeneralFontFamily(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
            }

            Spacer(modifier = Modifier.width(10.dp))

            // The score box sizes to its text, so wider scores take width from the name column
            // rather than from the rank or avatar.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF2A2A2A))
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(
                    text = member.score.toString(),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = GeneralFontFamily()
                )
            }
        }
    }
}
