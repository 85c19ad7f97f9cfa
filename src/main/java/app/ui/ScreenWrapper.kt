/*
 * Stores the arguments of renderScreen and one changed mask as a (Composer, Int) callback. invoke
 * calls renderScreen with the Composer it receives and with the mask ORed with 1 and passed
 * through updateChangedFlags. The Int argument is ignored, and both branches of the when make the
 * same call for any variant.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.keypad.DataSource
import app.watch2.WatchViewModel
import app.series.ChannelViewModel

private class ScreenWrapper(
    private val viewModel: ChannelViewModel,
    private val flag: Boolean,
    private val onEvent: EventHandler,
    private val filter: Modifier,
    private val imageLoader: DataSource,
    private val searchState: WatchViewModel,
    private val onDone: () -> Unit,
    private val changedBits: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(c: Composer, k: Int) {
        val bits = updateChangedFlags(changedBits or 1)
        when (variant) {
            0 -> renderScreen(viewModel, flag, onEvent, filter, imageLoader, searchState, onDone, c, bits)
            else -> renderScreen(viewModel, flag, onEvent, filter, imageLoader, searchState, onDone, c, bits)
        }
    }
}
