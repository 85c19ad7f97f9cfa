// Stands in for Compose material 1.x (refused here) as ComposableItemLambda calls it: Icon, Text and MaterialTheme's
// typography (`h` its title style), drawn by material3.
package androidx.compose.material

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

@Composable
fun Text(text: String, color: Color = Color.Unspecified, fontWeight: FontWeight? = null, style: TextStyle = TextStyle.Default) =
    androidx.compose.material3.Text(text, color = color, fontWeight = fontWeight, style = style)

object MaterialTheme {
    val typography: Typography
        @Composable get() = Typography(androidx.compose.material3.MaterialTheme.typography.titleMedium)
}

/** The typography's styles that the calls read: `h` the title. */
class Typography(val h: TextStyle)
