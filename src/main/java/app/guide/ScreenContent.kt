/*
 * Draws one programme block of the guide grid by forwarding to ProgramCell.
 */
package app.guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.epg.EpgGridBlock

@Composable
fun ScreenContent(
    item    : EpgGridBlock,
    isSelected   : Boolean,
    onClick  : () -> Unit,
    modifier : Modifier,
    flagOne  : Boolean,
    flagTwo  : Boolean
) {

    // flagOne is passed as whether the programme is current, and flagTwo as whether it is
    // playable.
    ProgramCell(
        block      = item,
        isSelected = isSelected,
        isCurrent  = flagOne,
        onClick    = onClick,
        modifier   = modifier,
        playable   = flagTwo,
    )
}
