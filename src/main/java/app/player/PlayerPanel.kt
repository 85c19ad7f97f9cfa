package app.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.recording.ui.RecordingsViewModel
import math.ContentLayout
import parental.PinGuard

/**
 * The `recordings` route's screen as [app.lifecycle.ComposableRoute] calls it (kind 1): the tree's
 * recordings screen, [ContentLayout] of `math/UiHelpers.kt`. [hostContext] is the PIN gate's guard,
 * [onBack] the back button, [onPlay] opens the player after a recording is handed to it.
 */
fun PlayerPanel(
    hostContext: PinGuard,
    onBack: () -> Unit,
    onPlay: () -> Unit,
    modifier: Modifier?,
    viewModel: RecordingsViewModel?,
    composer: Composer,
    changed: Int,
) = ContentLayout(hostContext, onBack, onPlay, modifier, viewModel, composer, changed)
