/*
 * Renders a one-line season heading in a given color, showing the specials word for season 0 and
 * the season word plus number otherwise. It follows Compose's changed-bitmask convention: arg2
 * carries the color, arg5 the Composer and arg6 the change flags, while arg1, arg3 and arg4 are
 * never read.
 */
package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.auth2.SeasonInfo
import kotlin.jvm.internal.Lambda

class SeasonLabelContent(
    val season: SeasonInfo,
    val seasonWord: String,
    val specialsWord: String,
) : Lambda<Any>(6), Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any> {
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        arg5: Any?,
        arg6: Any?,
    ): Any {
        val color = arg2 as Color
        val composer = arg5 as Composer
        var changed = (arg6 as Number).toInt()
        // Record whether the color changed so the skip check below can use it.
        if ((changed and 0x70) == 0) {
            // Bits 0x70 describe the color argument: 32 means changed and 16 unchanged, and they
            // are filled here only when the caller left them at 0.
            changed = changed or if (composer.changed(color.value.toLong())) 32 else 16
        }
        // With changed = 0x2010, which is 8208, the masked value matches and the body may skip; a
        // changed color sets 32 instead of 16, leaving 0x10 clear, so the comparison fails and the
        // text is drawn.
        if ((changed and 0xa051) == 8208 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val label =
                if (season.season == 0) {
                    specialsWord
                } else {
                    "$seasonWord ${season.season}"
                }
            val content: @Composable () -> Unit = {
            Text(
                text = label,
                color = color,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }
        return Unit
    }
}
