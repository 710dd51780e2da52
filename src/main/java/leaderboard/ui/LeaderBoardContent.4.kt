package leaderboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.GeneralFontFamily

/**
 * This is a placeholder podium slot. It mirrors a filled performer's layout with gray "--" text so
 * that an empty slot keeps the same height and spacing.
 */
@Composable
fun EmptyTopPerformerItem(
    modifier: Modifier = Modifier,
    isFirst: Boolean = false
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Profile picture with placeholder
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The avatar size depends on isFirst: 100.dp when true, 80.dp otherwise. The "--" font
            // below scales with it (40.sp against 32.sp), so the glyph stays in proportion to the
            // circle.
            Box(
                modifier = Modifier
                    .size(if (isFirst) 100.dp else 80.dp)
                    .clip(CircleShape)
                    .background(
                        color = Color.Gray.copy(alpha = 0.3f)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "--",
                    color = Color.Gray,
                    fontSize = if (isFirst) 40.sp else 32.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = GeneralFontFamily()
                )
            }

            // Empty rank badge
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Color.Gray)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                // The badge text is the literal "3" whatever isFirst is. Callers get no parameter
                // to change it.
                Text(
                    text = "3",
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = GeneralFontFamily()
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Name placeholder
        Text(
            text = "--",
            color = Color.Gray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = GeneralFontFamily(),
            maxLines = 1,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Pill-shaped placeholder
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF2A2A2A).copy(alpha = 0.5f))
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Text(
                text = "--",
                color = Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = GeneralFontFamily()
            )
        }
    }
}
@Composable
fun CustomButton(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    borderBorder: Boolean,
    onClick: () -> Unit
) {
    // When borderBorder is true, the container is transparent in both enabled and disabled states.
    // In that case backgroundColor is ignored and the border alone outlines the button.
    Button(
        colors = ButtonColors(
            containerColor = if(borderBorder)Color.Transparent else backgroundColor,
            contentColor = Color.Black.copy(alpha = 0.6f),
            disabledContentColor = Color.Black.copy(alpha = 0.6f),
            disabledContainerColor = if (borderBorder) Color.Transparent else backgroundColor
        ),
        modifier = Modifier.then(
            if (borderBorder) Modifier.border(2.dp,white.copy(0.12f),shape = RoundedCornerShape(50)) else Modifier
        ) ,
        onClick = onClick
    ) {
        // textColor is applied on the Text itself, so it overrides the ButtonColors contentColor
        // (black at 0.6 alpha) for this label. The content colours only reach content that sets no
        // colour of its own.
        Text(text, color = textColor)
    }

}
