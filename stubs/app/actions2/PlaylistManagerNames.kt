// Names that the playlist manager's parts (RemoveItemAction, ImportRowsMapper, PlaylistTitle, PlaylistViewModel,
// CreateFalseStateAction) give the tree's members: a source row's id is its rowId, the view model's scope and the
// screen's string lookup; forwarders only.
package app.actions2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.ui.res.stringResource
import app.data.PlaylistSourceEntity
import kotlinx.coroutines.CoroutineScope

val PlaylistSourceEntity.rowId: Long get() = id

/** The scope the view model's jobs run in when one was handed in (else its viewModelScope). */
val PlaylistViewModel.scope: CoroutineScope? get() = launchScope

@Composable
fun localizedString(id: Int): String = stringResource(id)

/** A state with the lost structural policy (`L.V_2.x`, typed for any value). */
@Suppress("UNCHECKED_CAST")
fun mutableStateOf(value: Boolean, policy: SnapshotMutationPolicy<Any?>): MutableState<Boolean> =
    androidx.compose.runtime.mutableStateOf(value, policy as SnapshotMutationPolicy<Boolean>)

/** A source type's title, as the source form's tabs read it (the playlist manager's `getSourceTitle`). */
val app.data.SourceType.label: String
    @Composable get() = app.ui.util.UiHelpers.getSourceTitle(name)

// The names LambdaDispatcher (selectors 25 and 26: the source list and the source form's save) gives the playlist
// manager's classes (its members' names: stubs/app/functions2/LambdaDispatcherNames.kt).
typealias SourceListState = PlaylistRowsState
typealias ValidationFailed = SaveFailed
typealias SaveProgress = SaveDone
/** DraftSaveJob with the continuation that its compiled form took last. */
fun DraftSaveJob(viewModel: PlaylistViewModel, rowId: Long, draft: app.playlist2.SourceDraft, completion: Any?) = DraftSaveJob(viewModel, rowId, draft)
