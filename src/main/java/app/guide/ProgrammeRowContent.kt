/*
 * Draws one channel row of the guide grid. It finds the channel's programmes in the shared group
 * map, builds the row's programme list with EpgGridFactory and caches it until its inputs change.
 * It then passes the list, the current time and cached click actions to ChannelTimeline.
 */
package app.guide

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.data.Channel
import app.epg.EpgGridFactory
import app.subtitle.ScreenComposables
import s.J0_2

class ProgrammeRowContent(
    private val items: List<Channel>,
    private val startTime: Long,
    private val endTime: Long,
    private val pixelsPerMinute: Float,
    private val listState: J0_2,
    private val controller: NoticeController,
    private val groupsByChannel: State<Map<String, List<Any>>>,
    private val timeState: MutableState<Long>,
    private val selectedState: MutableState<String?>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The index comes from the lazy list, whose item count was taken from this same list, so
        // it stays in range.
        val channel = items[index]
        val channelId = channel.epgId
        val groups = groupsByChannel.value
        // A channel with no entry in the map gets an empty list, so the row still draws with no
        // programmes.
        val rowProgrammes = groups[channelId].orEmpty()
        val windowNow = ScreenComposables.readLong(timeState)
        // The row is rebuilt only when the channel ID, its programme list, the current time or the
        // window start changes. endTime and pixelsPerMinute are not keys, so changing only those
        // reuses the cached row.
        val programsForRow = remember(channelId, rowProgrammes, windowNow, startTime) {
            // A null epgId is passed to buildRow as an empty string.
            EpgGridFactory.buildRow(channelId ?: "", rowProgrammes, windowNow, startTime)
        }
        // Reading timeState inside this composable makes the row recompose whenever the time
        // changes.
        val currentTime = ScreenComposables.readLong(timeState)
        // Keyed only by the channel, so the same selection action is reused until this row shows a
        // different channel.
        val onClick = remember(channel) {
            ChannelSelectAction(channel, selectedState, 1)
        }
        val onProgramClick = remember(controller, channel) {
            ProgrammeClickAction(controller, channel, 1)
        }
        ChannelTimeline(
            channel = channel,
            programs = programsForRow,
            currentTimeMs = currentTime,
            startTimeMs = startTime,
            endTimeMs = endTime,
            pixelsPerMinute = pixelsPerMinute,
            listState = listState, logicalFocus = null,
            onClick = onClick,
            onProgramClick = onProgramClick,
        )
    }
}
