package playlists

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.actions2.PlaylistViewModel
import app.actions2.RemoveItemAction
import app.data.PlaylistSourceEntity

// The playlist manager's names as ComposeSlotLambda kind 7 (a source dialog's confirm button) gives them.

typealias PlaylistSourcesViewModel = PlaylistViewModel

/** The tree's RemoveItemAction, with the dialog's state as the caller holds it. */
@Suppress("UNCHECKED_CAST")
fun PlaylistActionLambda(viewModel: PlaylistViewModel, item: PlaylistSourceEntity, dismissState: MutableState<*>, kind: Int) =
    RemoveItemAction(viewModel, item, dismissState as MutableState<PlaylistSourceEntity?>, kind)

/** A source dialog's confirm button (kind 7). */
object PlaylistButtonContents {
    val sourceButton: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}
