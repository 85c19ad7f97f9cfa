// material3's Text (also in its compiled form, ComposeTextKt, as app.ui's ButtonPreviewLambda calls it), its dialog icon slot (Icon) and the theme's text styles under the names that the account's text and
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

    /** The same in its compiled form, the tint's packed value (LabeledRowContent kind 2). */
    fun icon(icon: ImageVector, title: String?, modifier: androidx.compose.ui.Modifier, color: ULong, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        app.compose.composed(composer) { androidx.compose.material3.Icon(icon, title, modifier, Color(color)) }
}

/** The two text styles the sections take: the body's, and a smaller one for a secondary line. */
class TextStyles(val primaryStyle: TextStyle, val secondaryStyle: TextStyle)

object LocalTextStyle {
    val current: TextStyles
        @Composable get() = TextStyles(MaterialTheme.typography.bodyLarge, MaterialTheme.typography.bodyMedium)
}

/** material3's Text in its compiled form, the colour packed in a Long (J.Y1_2.b draws it). */
object ComposeTextKt {
    fun Text(
        text: String, modifier: androidx.compose.ui.Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: androidx.compose.ui.text.font.FontWeight?,
        fontFamily: Any?, letterSpacing: Long, decoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?, composer: androidx.compose.runtime.Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = J.Y1_2.b(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults,
    )
}
