// The recording row's compiled composable (math.ChannelEntry) under the name and in the form SessionItemsLambda calls
// it: its rename is an action that gives no result.
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.data.LabelHolder

@Suppress("UNCHECKED_CAST")
@Composable
fun ProgramTimeline(
    recording: LabelHolder,
    hideActions: Boolean,
    selected: Boolean,
    active: Boolean,
    showExtraAction: Boolean,
    playAction: StartPlaybackAction,
    firstAction: () -> Any?,
    secondAction: () -> Unit,
    extraAction: EventAction,
) = math.ChannelEntry(recording, hideActions, selected, active, showExtraAction, playAction, firstAction as () -> Unit, secondAction, extraAction, currentComposer, 0)
