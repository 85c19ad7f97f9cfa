// Compose's border(width, color, shape) for k4.m0_2.d's compiled call (the width as its float value).
package k4

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Borders {
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Any, shape: Shape): Modifier = modifier.border(width.dp, color as Color, shape)

    @JvmStatic
    fun border(modifier: Modifier, width: Any, color: Any, shape: Shape): Modifier =
        modifier.border(if (width is Dp) width else (width as Float).dp, color as Color, shape)
}
