/*
 * Lays out the browser's channels as an adaptive grid whose cells are at least 160 dp wide. Each
 * cell sends a click to onOpen, a long click to onToggleFavourite and a double click to
 * onShowInfo. A channel whose id is in expandedKeys also shows its stream URL.
 */
package app.ui.channels

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.Navigator
import app.ui.ShortcutItem
import app.ui.browse.BrowseUiState

/** The browser's channels: a click opens one, a long click toggles it as a favourite, a double click shows its info. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelGrid(
    state: BrowseUiState,
    onOpen: (ShortcutItem) -> Unit,
    onToggleFavourite: (ShortcutItem) -> Unit,
    onShowInfo: (ShortcutItem) -> Unit,
    modifier: Modifier,
    navigator: Navigator,
    expandedKeys: Set<String>,
    onReload: () -> Unit,
) = LazyVerticalGrid(GridCells.Adaptive(160.dp), modifier) {
    // There is one cell per channel, in the order of state.channels. On a 480 dp wide grid,
    // GridCells.Adaptive(160.dp) gives three columns.
    items(state.channels) { channel ->
        Column(
            Modifier.combinedClickable(
                onLongClick = { onToggleFavourite(channel) },
                onDoubleClick = { onShowInfo(channel) },
                onClick = { onOpen(channel) },
            ).padding(8.dp),
        ) {
            Text(channel.name)
            // The URL line shows only when the channel's id matches an entry of expandedKeys
            // exactly.
            if (channel.id in expandedKeys) Text(channel.streamUrl, style = MaterialTheme.typography.bodySmall)
        }
    }
}
