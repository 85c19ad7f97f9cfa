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

    // Every argument goes through in ProgramCell's order: isSelected as isCurrent, flagOne as
    // isPast and flagTwo as isLive.
    ProgramCell(
        block      = item,
        isCurrent  = isSelected,
        isPast     = flagOne,
        onClick    = onClick,
        modifier   = modifier,
        isLive     = flagTwo,
    )
}
