package app.actions2

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.PlaylistSourceEntity
import app.subtitle.FocusButton
import app.ui.util.UiHelpers
import app.ui2.AppColors

// The playlist manager's pieces as UiHelpers' screen calls them, each the tree's button content
// (ComposableItemLambda's cases) or actions card (PlaylistRowItem) in the colour of the button around it; a source's row
// is the tree's InfoRowContent kind 1 (UiHelpers.showItemCard).

/** The back button's icon and label. */
@Composable
fun BackButtonContent() = ComposableItemLambda(0).Content(LocalContentColor.current)

/** The add button's icon and label. */
@Composable
fun AddSourceButtonContent() = ComposableItemLambda(2).Content(LocalContentColor.current)

/** The rename dialog's title. */
@Composable
fun RenameDialogTitle() = ComposableItemLambda(3).Content(LocalContentColor.current)

/** The delete dialog's question. */
@Composable
fun DeleteDialogText() = ComposableItemLambda(1).Content(LocalContentColor.current)

/** A toolbar button's label: the tree's PlaylistTitle, in the button's colour, or the accent for a checked one (the source in use) not selected. */
@Composable
fun ToolbarButton(@StringRes label: Int, checked: Boolean, selected: Boolean) = PlaylistTitle(label, checked, selected, LocalContentColor.current)

/** An action of a source's card ([PlaylistRowItem]): the primary one selected, the destructive one in the error colour. */
@Composable
fun showActionButton(@StringRes label: Int, onClick: () -> Unit, primary: Boolean = false, destructive: Boolean = false) {
    FocusButton(selected = primary, onClick = onClick, minHeight = 48.dp) { contentColor, _, _ ->
        Text(stringResource(label), color = if (destructive) AppColors.error else contentColor)
    }
}

/**
 * The playlist screen's view model, as the playlists route hands it in: the actions card's clear (the
 * running import stopped) and export, which the actions dialog isn't handed, act through it.
 */
val LocalPlaylistViewModel = staticCompositionLocalOf<PlaylistViewModel?> { null }

/** A source's actions dialog: its card's actions, then make it the one in use and move it to the top. */
@Composable
fun SourceActionsContent(
    source: PlaylistSourceEntity, onRefresh: () -> Unit, isRefreshing: Boolean, onMoveToTop: () -> Unit,
    onToggleEnabled: () -> Unit, onEdit: () -> Unit, onRename: () -> Unit, onDelete: () -> Unit,
) {
    val viewModel = LocalPlaylistViewModel.current
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PlaylistRowItem(
            source, isRefreshing, onEdit, onRefresh,
            { viewModel?.jobs?.remove(source.id)?.cancel() }, { viewModel?.exportSource(context, source) },
            onRename, onDelete,
        )
        UiHelpers.showActionButton(2131558856, onToggleEnabled, checked = source.isActive)
        UiHelpers.showActionButton(2131558878, onMoveToTop)
    }
}
