/*
 * Replays one of four preview composables with a stored modifier, chosen by type: 0
 * ReactivateBarPreview, 1 PreviewPlaceholder, 2 PreviewIconButton, and any other value
 * PreviewMainMenu. The stored changed word goes through updateChangedFlags with bit 0 set, and the
 * changedFlags given to invoke is not read.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class PreviewDispatchLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val type: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (type) {
            0 -> ReactivateBarPreview(modifier, composer, updateChangedFlags(changed or 1))
            1 -> PreviewPlaceholder(modifier, composer, updateChangedFlags(changed or 1))
            2 -> PreviewIconButton(modifier, composer, updateChangedFlags(changed or 1))
            else -> PreviewMainMenu(modifier, composer, updateChangedFlags(changed or 1))
        }
    }
}
