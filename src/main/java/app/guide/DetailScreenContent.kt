package app.guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.data.Channel
import app.epg.EpgGridBlock
import app.epg.EpgGridRow
import b0.l_2
import s.J0_2

/**
 * Child detail screen: shows the single channel's timeline.
 *
 * The screen is a thin wrapper around [ChannelTimeline], which owns the
 * colours, spacing and behaviour.
 */
@Composable
fun DetailScreenContent(
    channel        : Channel,
    colorXyu : EpgGridRow,
    back       : Long,
    content        : Long,
    color            : Long,
    f               : Float,
    padding: J0_2,
    token: l_2,
    token1         : (EpgGridBlock) -> Unit,
    token2: (EpgGridBlock) -> Boolean,
) {

    // Every argument is passed straight through, in ChannelTimeline's order.
    ChannelTimeline(

        channel        = channel,
        row            = colorXyu,
        visibleStartEpochMs = back,
        visibleStopEpochMs = content,
        nowEpochMs     = color,
        pixelsPerMinute = Dp(f),
        scrollState    = padding,
        focusRequester = token,
        onSelectBlock  = token1,
        onBlockFocus   = token2

    )

}
