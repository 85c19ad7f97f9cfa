/*
 * Renders the channel list from a set of shared Compose states. `invoke` reads the column count,
 * the allowed keys, the loading result and the selected group header, and turns them into the
 * arguments `ChannelList` needs. It also builds a click handler and an action handler from the
 * same captured states, so any state those handlers change is read again here on the next
 * recomposition.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.channels.ChannelIndex
import app.channels.ChannelLoadState
import app.radio.ChannelPageState
import app.components.ChannelList
import app.player.PlayerViewModel
import app.keypad.DataSource
import eu.talmevio.iptv.TalmevioApplication
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only holds the values it was built with. The handlers are rebuilt on each `invoke`.
 */
private class PlayerScreenContent2(
    private val items: List<Any>,
    private val selectedIndex: Int,
    private val selections: ArrayList<Any>,
    private val title: String,
    private val filterEnabled: Boolean,
    private val anchor: GroupedChannels?,
    private val validator: DataSource,
    private val columnCount: MutableState<Int>,
    private val allowedKeys: MutableState<Set<String>>,
    private val fetchedState: MutableState<ChannelIndex>,
    private val resultState: MutableState<ChannelLoadState>,
    private val leftItems: List<Any>,
    private val rightItems: List<Any>,
    private val repository: ChannelPageState,
    private val hiddenState: MutableState<Boolean>,
    private val busy: AtomicBoolean,
    private val app: TalmevioApplication,
    private val pendingState: MutableState<Boolean>,
    private val focusState: MutableState<Boolean>,
    private val provider: PlayerViewModel,
    private val mode: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val dataState: MutableState<Boolean>,
    private val retryState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        val colCount = columnCount.value
        // With filtering on, the allowed keys come from `allowedKeys`. With it off, they are a
        // copy of the fetched index's keys.
        val allowed: Set<String> =
            if (filterEnabled) allowedKeys.value else fetchedState.value.keys.toSet()
        // Also treated as loading while filtering without grouped channels
        val isLoading = resultState.value.loading || (filterEnabled && anchor == null)
        // `getOrNull` gives null for an index out of range, for example -1 or `items.size`, and
        // `isActive` then receives a null key. An item of any other type at that index makes the
        // cast throw.
        val holder = items.getOrNull(selectedIndex) as ChannelGroupHeader?
        val progress = validator.isActive(holder?.key)
        // Gets the column-count state itself rather than `colCount`, together with the filter
        // flag, both item lists and the loading and error states.
        val onChannelClick =
            ChannelClickHandler(
                columnCount,
                filterEnabled,
                leftItems,
                rightItems,
                validator,
                repository,
                hiddenState,
                busy,
                app,
                pendingState,
                focusState,
                provider,
                mode,
                errorState,
                loadingState,
                dataState,
            )
        // `retryState` goes only to this action handler, not to the click handler.
        val channelAction = ChannelAction(items, validator, retryState, 1)
        ChannelList(
            items,
            selectedIndex,
            selections,
            colCount,
            title,
            allowed,
            isLoading,
            progress,
            onChannelClick,
            channelAction,
            null,
        )
    }
}
