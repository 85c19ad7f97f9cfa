// Stands in for Compose material 1.x (refused here) as ComposableItemLambda and ContentSection call it: Icon, Text and
// MaterialTheme's typography (`h` its title style, `caption` its small text: material3's bodySmall), drawn by material3.
package androidx.compose.material

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

@Composable
fun Text(
    text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontWeight: FontWeight? = null,
    overflow: TextOverflow = TextOverflow.Clip, maxLines: Int = Int.MAX_VALUE, style: TextStyle = TextStyle.Default,
) = androidx.compose.material3.Text(
    text, modifier = modifier, color = color, fontWeight = fontWeight, overflow = overflow, maxLines = maxLines, style = style,
)

object MaterialTheme {
    val typography: Typography
        @Composable get() = androidx.compose.material3.MaterialTheme.typography.let { Typography(it.titleMedium, it.bodySmall) }
}

/** The typography's styles that the calls read: `h` the title, `caption` the small text. */
class Typography(val h: TextStyle, val caption: TextStyle)
