package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.example.leader_board_with_api.resources.Res
import org.example.leader_board_with_api.resources.general_bold
import org.example.leader_board_with_api.resources.general_medium
import org.example.leader_board_with_api.resources.general_regular
import org.example.leader_board_with_api.resources.general_semibold
import org.jetbrains.compose.resources.Font

/** The "General" family of the leaderboard, its four weights from the Compose resources. */
@Composable
fun GeneralFontFamily() = FontFamily(
    Font(Res.font.general_regular, FontWeight.Normal),
    Font(Res.font.general_medium, FontWeight.Medium),
    Font(Res.font.general_semibold, FontWeight.SemiBold),
    Font(Res.font.general_bold, FontWeight.Bold)
)
