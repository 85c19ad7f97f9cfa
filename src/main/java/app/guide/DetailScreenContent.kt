package app.guide

import androidx.compose.runtime.Composable
import app.data.Channel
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
    token1         : (Channel) -> Unit,
    token2: (Channel) -> Unit,
) {

    // Every argument is passed straight through, except that [color] becomes borderColor.
    // ChannelTimeline receives both callbacks, token1 and token2, as they are.
    ChannelTimeline(

        channel        = channel,
        colorXyu       = colorXyu,
        back           = back,
        content        = content,
        borderColor    = color,
        f              = f,
        padding        = padding,
        token          = token,
        token1         = token1,
        token2         = token2

    )

}
