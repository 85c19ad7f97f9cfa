// material3's Text, its dialog icon slot (Icon) and the theme's text styles under the names that the account's text and
// dialog sections (app.account.TextSectionLambda, DialogContentLambda) give them.
package app.layout

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import app.font.FontWeight

/** The weight is the app's copy of Compose's FontWeight (app.font), handed on by its value. */
@Composable
fun Text(text: String, color: Color, fontWeight: FontWeight? = null, style: TextStyle) =
    androidx.compose.material3.Text(text, color = color, fontWeight = fontWeight?.let { androidx.compose.ui.text.font.FontWeight(it.weight) }, style = style)

/** The one-line form that the player's recording banner (app.player.RecordingBanner) shows. */
@Composable
fun Text(text: String, color: Color, maxLines: Int, style: TextStyle) =
    androidx.compose.material3.Text(text, color = color, maxLines = maxLines, style = style)

/** material3's typography, under the name the recording banner reads it by. */
object LocalTypography {
    val current: androidx.compose.material3.Typography
        @Composable get() = MaterialTheme.typography
}

object AlertDialogKt {
    @Composable
    fun icon(scanner: ImageVector, title: String?, color: Color) = androidx.compose.material3.Icon(scanner, title, tint = color)
}

/** The two text styles the sections take: the body's, and a smaller one for a secondary line. */
class TextStyles(val primaryStyle: TextStyle, val secondaryStyle: TextStyle)

object LocalTextStyle {
    val current: TextStyles
        @Composable get() = TextStyles(MaterialTheme.typography.bodyLarge, MaterialTheme.typography.bodyMedium)
}
