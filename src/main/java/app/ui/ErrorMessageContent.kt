/*
 * Draws one of three error-message contents, chosen by switchId, as a six-argument composable
 * lambda: the second argument is the content color, the fifth the Composer and the sixth the
 * changed flags. Variant 0 builds a row with a small message icon, the formatted message filling
 * the leftover width, and a drop-down arrow; the third argument tints both icons. Variants 1 and 2
 * show the raw message on one line. Every variant first works out which inputs changed and skips
 * itself when nothing did.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // material3's LocalTypography and foundation's RowScopeInstance are internal, as compiled code reads them
@file:OptIn(InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import kotlin.jvm.internal.Lambda

class ErrorMessageContent(
    val message: String,
    val switchId: Int
) : Lambda<Any>(6), Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any> {
    override fun invoke(a1: Any?, a2: Any?, a3: Any?, a4: Any?, a5: Any?, a6: Any?): Any {
        return when (switchId) {
            0 -> {
                val rowScope = RowScopeInstance
                val contentColor = a2 as Color
                val iconColor = a3 as Color
                val composer = a5 as Composer
                // Bits 1 to 3 hold the row scope's state, 4 to 6 the content color's and 7 to 9
                // the icon color's. Any slot the caller left at 0 is checked with the composer and
                // set to different (4, 32, 256) or same (2, 16, 128).
                val changed = (a6 as Number).toInt()
                // Recomposition flags for the row scope and both colors
                var dirty = if ((changed and 0xe) == 0) {
                    (if (composer.changed(rowScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(contentColor.value.toLong())) 32 else 16)
                }
                if ((changed and 0x380) == 0) {
                    dirty = dirty or (if (composer.changed(iconColor.value.toLong())) 256 else 128)
                }
                // Skipping needs 8338 under the mask: 2 + 16 + 128 for three unchanged inputs,
                // plus 8192, which only the caller's flags can supply. The force bit and every
                // different bit must be clear.
                if ((dirty and 0xa2db) == 8338 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Shifting by three moves the icon color's bits to 10 to 12, which is Icon's tint
                // slot, and the content color's bits to 7 to 9, which is Text's color slot.
                val shiftedDirty = dirty shl 3
                val iconChanged = shiftedDirty and 0x1c00
                // 0x1b0 marks the null description and the fixed 18 dp modifier as static.
                Icon(messageIcon(), null, Modifier.size(18.dp), iconColor, composer, iconChanged or 0x1b0, 0)
                val stringResource = stringResource(R.string.error_cached_titles, arrayOf<Any>(message), composer, 0)
                val style = (composer.consume(LocalTypography) as Typography).titleSmall
                // A weight with fill gives the text all the width the icons leave, which keeps the
                // arrow at the row's end.
                Text(
                    stringResource,
                    with(rowScope) { Modifier.weight(1.0f, true) }.padding(start = 8.dp),
                    contentColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style,
                    composer, shiftedDirty and 0x380, 3120, 55288
                )
                // Default mask 4 lets Icon use its own default modifier; 0x30 marks only the null
                // description as static.
                Icon(Icons.Filled.ArrowDropDown, null, null, iconColor, composer, iconChanged or 0x30, 4)
                Unit
            }
            1 -> {
                val contentColor = a2 as Color
                val composer = a5 as Composer
                var changed = (a6 as Number).toInt()
                if ((changed and 0x70) == 0) {
                    changed = changed or (if (composer.changed(contentColor.value.toLong())) 32 else 16)
                }
                // 8208 is 16 for an unchanged color plus 8192 from the caller. Any other pattern,
                // or a composer that is not skipping, draws the text.
                if ((changed and 0xa051) == 8208 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val style = (composer.consume(LocalTypography) as Typography).titleSmall
                // 0x30000 marks the fixed SemiBold weight as static.
                Text(
                    message, null, contentColor, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 1, 0,
                    null, style, composer, changed shl 3 and 0x380 or 0x30000, 3072, 57306
                )
                Unit
            }
            else -> {
                val contentColor = a2 as Color
                val composer = a5 as Composer
                var changed = (a6 as Number).toInt()
                if ((changed and 0x70) == 0) {
                    changed = changed or (if (composer.changed(contentColor.value.toLong())) 32 else 16)
                }
                if ((changed and 0xa051) == 8208 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Same flow as variant 1, but with the labelLarge style and Medium weight.
                val style = (composer.consume(LocalTypography) as Typography).labelLarge
                Text(
                    message, null, contentColor, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 1, 0,
                    null, style, composer, changed shl 3 and 0x380 or 0x30000, 3072, 57306
                )
                Unit
            }
        }
    }
}
