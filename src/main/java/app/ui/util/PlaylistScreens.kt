package app.ui.util

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.actions2.ComposableItemLambda
import app.update.MultiBlockLambda
import app.actions2.PlaylistRow
import app.actions2.PlaylistRowItem
import app.actions2.PlaylistViewModel
import app.actions2.SaveDone
import app.actions2.SaveFailed
import app.actions2.SourceEditScreen
import app.actions2.SourceFieldText
import app.compose.applyPickedFile
import app.data.PlaylistSourceEntity
import app.data.SourceType
import app.playlist2.SourceDraft
import app.subtitle.FocusButton
import app.ui2.AppColors

/**
 * The playlist manager screen: the source list, the actions dialog of a source, its form panel,
 * and the rename and delete dialogs (the playlist role of the merged UiHelpers, moved out of it).
 */
class PlaylistScreens {
    companion object {
        @JvmStatic
        @Composable
        fun showConfirmDialog(
            source: PlaylistSourceEntity, isRefreshing: Boolean, onDismiss: () -> Unit,
            onRefresh: () -> Unit, onToggleEnabled: () -> Unit, onMoveToTop: () -> Unit,
            onEdit: () -> Unit, onRename: () -> Unit, onDelete: () -> Unit, onClear: () -> Unit, onExport: () -> Unit,
        ) {
            Dialog(onDismissRequest = onDismiss) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    PlaylistRowItem(source, isRefreshing, onEdit, onRefresh, onClear, onExport, onRename, onDelete)
                    // The source in use is the checked one (2131558856 marks it in the list);
                    // 2131558878 is the one playlist text no code uses: its text is lost, as all are.
                    showActionButton(2131558856, onToggleEnabled, primary = source.isActive)
                    showActionButton(2131558878, onMoveToTop)
                }
            }
        }

        @JvmStatic
        @Composable
        fun showDetailsPanel(
            source: PlaylistSourceEntity?, viewModel: PlaylistViewModel, onDismiss: () -> Unit,
            onSave: (SourceDraft) -> Unit,
        ) {
            // A null source means a new entry: the type starts as XTREAM and the text fields start
            // empty.
            val context = LocalContext.current
            val saveState = viewModel.saveState.collectAsState()
            // Each field restarts from the source whenever another source is edited.
            val type = rememberSaveable(source?.id) { mutableStateOf(source?.type ?: SourceType.XTREAM.name) }
            val name = rememberSaveable(source?.id, init = SourceFieldText(source, 0))
            val url = rememberSaveable(source?.id, init = SourceFieldText(source, 2))
            val server = rememberSaveable(source?.id, init = SourceFieldText(source, 5))
            val username = rememberSaveable(source?.id, init = SourceFieldText(source, 3))
            val password = rememberSaveable(source?.id, init = SourceFieldText(source, 1))
            val epgUrl = rememberSaveable(source?.id, init = SourceFieldText(source, 6))
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                applyPickedFile(context, uri, url, name)
            }
            // Rebuilt on every recomposition from the current field values. type must hold a
            // SourceType constant name, because valueOf throws for any other string.
            val draft = SourceDraft(
                name.value, SourceType.valueOf(type.value), url.value, server.value, username.value, password.value,
                epgUrl.value,
            )
            // Only a SaveFailed state carries an error to show; other states show none.
            val error = (saveState.value as? SaveFailed)?.error
            // Reruns whenever the save state changes. SaveDone closes the panel. Both callers
            // clear the save state in onDismiss; a SaveDone left behind would close the next panel
            // as soon as it opens.
            LaunchedEffect(saveState.value) {
                if (saveState.value is SaveDone) onDismiss()
            }
            Dialog(onDismissRequest = onDismiss, properties = DialogProperties()) {
                SourceEditScreen(
                    source, error, name, url, server, username, password, epgUrl, type, launcher, onSave, draft,
                    onDismiss,
                )
            }
        }

        @JvmStatic
        @Composable
        fun showContentScreen(viewModel: PlaylistViewModel, onBack: () -> Unit, modifier: Modifier) {
            // Only showAdd uses rememberSaveable, so the states that hold a source return to null
            // when the activity is recreated.
            val uiState by viewModel.playlistState.collectAsState()
            var editing by remember { mutableStateOf<PlaylistSourceEntity?>(null) }
            var showAdd by rememberSaveable { mutableStateOf(false) }
            var selected by remember { mutableStateOf<PlaylistSourceEntity?>(null) }
            var deleting by remember { mutableStateOf<PlaylistSourceEntity?>(null) }
            val renamingState = remember { mutableStateOf<PlaylistSourceEntity?>(null) }
            var renaming by renamingState
            Column(
                modifier
                    .fillMaxSize()
                    .background(AppColors.background)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    FocusButton(
                        selected = false,
                        onClick = onBack,
                        modifier = Modifier.widthIn(max = 160.dp),
                        minHeight = 48.dp,
                        content = ComposableItemLambda.variantOne,
                    )
                    Text(
                        stringResource(2131558883),
                        Modifier.padding(start = 16.dp).weight(1f),
                        color = AppColors.title,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    FocusButton(
                        selected = true,
                        onClick = { showAdd = true },
                        modifier = Modifier.widthIn(max = 220.dp),
                        minHeight = 48.dp,
                        content = ComposableItemLambda.variantThree,
                    )
                }
                LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(uiState.rows) { row ->
                        showItemCard(row, onClick = { selected = row.source })
                    }
                }
            }
            // Copied to a local so the null check smart-casts; a delegated var cannot be
            // smart-cast.
            val current = selected
            val context = LocalContext.current
            if (current != null) {
                // Prefer the latest copy of the selected source from the list.
                val row = uiState.rows.firstOrNull { it.source.id == current.id }
                // The source counts as refreshing whenever its row has a non-null status. If the
                // row is gone, the held copy is shown as not refreshing.
                showConfirmDialog(
                    row?.source ?: current,
                    row?.importingRows != null,
                    onDismiss = { selected = null },
                    onRefresh = { viewModel.refreshSource(current); selected = null },
                    onToggleEnabled = { viewModel.toggleSource(current); selected = null },
                    onMoveToTop = { viewModel.moveSourceToTop(current); selected = null },
                    onEdit = { editing = current; selected = null },
                    onRename = { renaming = current; selected = null },
                    onDelete = { deleting = current; selected = null },
                    onClear = { viewModel.jobs.remove(current.id)?.cancel(); selected = null },
                    onExport = { viewModel.exportSource(context, current); selected = null },
                )
            }
            // The add panel passes a null source, so its fields start from defaults.
            if (showAdd) {
                showDetailsPanel(
                    null, viewModel,
                    onDismiss = { viewModel.clearSaveState(); showAdd = false },
                    onSave = { viewModel.addSource(it) },
                )
            }
            val editingSource = editing
            if (editingSource != null) {
                showDetailsPanel(
                    editingSource, viewModel,
                    onDismiss = { viewModel.clearSaveState(); editing = null },
                    onSave = { viewModel.updateSource(editingSource, it) },
                )
            }
            val renamingSource = renaming
            if (renamingSource != null) {
                // Keyed by id, so renaming another source starts from that source's name.
                // Cancelling discards the typed text.
                val nameState = remember(renamingSource.id) { mutableStateOf(renamingSource.name) }
                var newName by nameState
                AlertDialog(
                    onDismissRequest = { renaming = null },
                    confirmButton = {
                        // The tree's confirm (MultiBlockLambda kind 3): renames through PlaylistDraftJob and
                        // closes the dialog, enabled while the name isn't blank.
                        remember(renamingSource) { MultiBlockLambda(viewModel, renamingSource, nameState, renamingState, 3) }
                            .invoke(currentComposer, 0)
                    },
                    dismissButton = {
                        TextButton(onClick = { renaming = null }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    title = { ComposableItemLambda(3).Content(LocalContentColor.current) },
                    text = { OutlinedTextField(value = newName, onValueChange = { newName = it }) },
                )
            }
            val deletingSource = deleting
            if (deletingSource != null) {
                // Deletion happens only through this confirmation; dismissing or cancelling just
                // clears the pending source.
                AlertDialog(
                    onDismissRequest = { deleting = null },
                    confirmButton = {
                        TextButton(onClick = { viewModel.deleteSource(deletingSource); deleting = null }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { deleting = null }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    title = { Text(deletingSource.name) },
                    text = { ComposableItemLambda(1).Content(LocalContentColor.current) },
                )
            }
        }

        @JvmStatic
        @Composable
        fun showActionButton(
            @StringRes label: Int, onClick: () -> Unit, primary: Boolean = false, destructive: Boolean = false,
        ) {
            FocusButton(
                selected = primary,
                onClick = onClick,
                minHeight = 48.dp,
                content = { contentColor, _, _ ->
                    Text(stringResource(label), color = if (destructive) AppColors.error else contentColor)
                },
            )
        }

        @JvmStatic
        @Composable
        fun showItemCard(row: PlaylistRow, onClick: () -> Unit) {
            val source = row.source
            FocusButton(
                selected = source.isActive,
                onClick = onClick,
                minHeight = 72.dp,
                content = { contentColor, secondaryColor, _ ->
                    // The source's name and type, its import progress while it imports or the error of
                    // its last import, and a mark on the one in use.
                    Column(Modifier.weight(1f)) {
                        Text(source.name, color = contentColor, fontWeight = FontWeight.SemiBold, maxLines = 1,
                            overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
                        Text(getSourceTitle(source.type), color = secondaryColor, style = MaterialTheme.typography.bodySmall)
                        row.importingRows?.let { Text(stringResource(2131558871, it), color = secondaryColor, style = MaterialTheme.typography.bodySmall) }
                        // A failed import keeps the channels shown before; its reason stays on the row.
                        if (source.importState == "FAILED") source.lastError?.let { Text(it, color = secondaryColor, style = MaterialTheme.typography.bodySmall) }
                    }
                    if (source.isActive) Text(stringResource(2131558856), color = contentColor, style = MaterialTheme.typography.labelLarge)
                },
            )
        }

        @JvmStatic
        @Composable
        fun getSourceTitle(type: String): String {
            // Matching is case-sensitive; any other string, including "xtream", gets the third
            // title.
            return when (type) {
                "XTREAM" -> stringResource(2131558886)
                "M3U_FILE" -> stringResource(2131558884)
                else -> stringResource(2131558885)
            }
        }
    }
}
