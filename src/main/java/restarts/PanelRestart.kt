@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package restarts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.recording.ui.RecordingsViewModel
import math.ChannelPanel
import parental.PinGuard

/** Recomposes the recordings panel ([ChannelPanel]) with its arguments (kind 13). */
class PanelRestart(
    val provider: PinGuard,
    val onPlay: () -> Unit,
    val modifier: Modifier,
    val viewModel: RecordingsViewModel,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ChannelPanel(provider, onPlay, modifier, viewModel, composer, updateChangedFlags(changed or 1))
    }
}
