/*
 * Replays one of four container composables with a stored modifier and content lambda, chosen by
 * type: 0 ChipSelection, 1 SectionContainer, 2 ScreenPanels.Block, and any other value
 * MenuContainer. Each branch passes the stored changed word with bit 0 set through
 * updateChangedFlags and ignores the changedFlags given to invoke.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableDispatchLambda(
    private val modifier: Modifier,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val type: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (type) {
            0 -> ChipSelection(modifier, content, composer, updateChangedFlags(changed or 1))
            1 -> SectionContainer(modifier, content, composer, updateChangedFlags(changed or 1))
            2 -> ScreenPanels.Block(modifier, content, composer, updateChangedFlags(changed or 1))
            else -> MenuContainer(modifier, content, composer, updateChangedFlags(changed or 1))
        }
    }
}
