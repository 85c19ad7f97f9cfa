/*
 * Unlike Material3's own calls, which apply every argument, this stub's AlertDialog drops shape,
 * colours, elevation and properties, and its Text keeps only text, modifier, colour, weight and
 * style, so the rest take Material3's defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // LocalTypography is material3's internal

// Material3 under the lost names of the hand-compiled screens: Typography and its local, AlertDialog and Text in their
// compiled-call shapes (composer, changed flags and the defaults mask last; colours as their packed Long values, 0 for
// the default).
package material

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.composed

typealias AppTypography = androidx.compose.material3.Typography

object TypographyLocals {
    val localTypography = LocalTypography
}

object AlertDialogs {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun alertDialog(
        onDismissRequest: () -> Unit, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?, title: Any?,
        text: Any?, shape: Any?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
        tonalElevation: Float, properties: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composed(composer) {
        AlertDialog(
            onDismissRequest, confirmButton as @Composable () -> Unit, modifier ?: Modifier, dismissButton as (@Composable () -> Unit)?,
            icon as (@Composable () -> Unit)?, title as (@Composable () -> Unit)?, text as (@Composable () -> Unit)?,
        )
    }
}

object TextComposables {
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composed(composer) { Text(text, modifier ?: Modifier, color, fontWeight = fontWeight, style = style) }
}
