/*
 * Rebuilds a recording's row when Compose restarts its group: the instance keeps ChannelEntry's
 * arguments and the changed flags of the first call, and calls ChannelEntry with them again.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package recordings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.data.LabelHolder
import app.ui.EventAction
import app.ui.StartPlaybackAction
import math.ChannelEntry

/** Recomposes a recording's row ([ChannelEntry]) with its arguments. */
class RecordingEntryRestart(
    val recording: LabelHolder,
    val hideActions: Boolean,
    val selected: Boolean,
    val active: Boolean,
    val showExtraAction: Boolean,
    val playAction: StartPlaybackAction,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val extraAction: EventAction,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Or-ing in the low bit sets the force flag, so ChannelEntry recomposes instead of
        // skipping; updateChangedFlags adjusts the stored flags for a restart.
        ChannelEntry(
            recording, hideActions, selected, active, showExtraAction, playAction, firstAction, secondAction, extraAction,
            composer, updateChangedFlags(changed or 1),
        )
    }
}
