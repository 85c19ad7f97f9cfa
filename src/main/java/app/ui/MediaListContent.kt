/*
 * Builds a catalogue screen's body as a composable lambda that lays out one column with the
 * caller's modifier. The search field and category tabs report to the catalogue view model through
 * CatalogueFilterActions, whose second argument selects the callback. A filter chooser appears
 * only when a watch view model is supplied, and group chips only when counts are requested and
 * groups have loaded. The filter's ordinal then picks either the catalogue grid, fed by
 * catalogueState, or a row list built from the favourite, continue or watched items. Both paths
 * share one item-state lookup and one set of progress actions.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import browse.MediaFilter
import app.watch2.WatchViewModel
import catalogue.CatalogueUiState
import catalogue.CatalogueViewModel
import catalogue.GroupsState
import catalogue.LoadedGroups
import chips.GroupChipRow
import content.Favourite
import content.WatchProgress
import inputs.SearchField
import library.LibraryStore
import widgets.CategoryTabs
import widgets.MediaGrid
import widgets.MediaRowList

/** The body of a media catalogue: search field, category tabs, the optional filter row and group
 * chips, then either the catalogue grid or the favourites / continue / watched list. */
fun mediaListContent(
    watchViewModel: WatchViewModel?,
    kind: MediaFilter,
    filterState: MutableState<*>,
    showCounts: Boolean,
    favouriteItems: List<Favourite>,
    continueItems: List<WatchProgress>,
    watchedItems: List<WatchProgress>,
    onItemClick: ItemClickAction,
    store: LibraryStore,
    progress: Map<*, WatchProgress>,
    searchQuery: String,
    catalogueState: State<CatalogueUiState>,
    tabState: CatalogueViewModel,
    groupsState: State<GroupsState>,
    allLabel: String,
    keys: Set<*>,
    extras: Map<*, *>,
): @Composable (Modifier) -> Unit = { m ->
    Column(m) {
        val query = catalogueState.value.query
        val label = stringResource(2131558427)
        val hint = stringResource(2131558425)
        SearchField(
            query,
            CatalogueFilterActions(tabState, 0),
            label,
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            placeholder = hint,
        )
        CategoryTabs(catalogueState.value.tags, CatalogueFilterActions(tabState, 1))
        if (watchViewModel != null) {
            val filters = listOf(
                MediaFilter.ALL,
                MediaFilter.FAVOURITES,
                MediaFilter.CONTINUE,
                MediaFilter.WATCHED,
                MediaFilter.UNWATCHED
            )
            // Remembering this callback with filterState as its key keeps the same instance across
            // recompositions until the state object itself changes.
            val onFilterSelected = remember(filterState) { SetStateAction(filterState, 10) }
            android.support.v4.media.session.b_2.f(filters, kind, onFilterSelected)
        }
        if (showCounts) {
            val loaded = groupsState.value as? LoadedGroups
            if (loaded != null) {
                val groups = loaded.groups
                // The all chip's count sums every group, including blank-named groups that get no
                // chip of their own. For groups a=3, blank=2 and b=5 it shows 10, next to chips
                // for a and b only.
                var total = 0
                for (group in groups) {
                    total += group.count
                }
                // The first chip covers every group
                val allChip = listOf(GroupChip(total, "", allLabel))
                val namedGroups = groups.filter { !it.name.isBlank() }
                val chips = allChip + namedGroups.map { GroupChip(it.count, it.name, it.name) }
                val selected = catalogueState.value.selectedGroup
                // A null selected group is passed as an empty key, matching the key given to the
                // all chip.
                GroupChipRow(chips, selected ?: "", GroupSelectAction(store, tabState, 1), null)
            }
        }
        val itemState = ItemStateLookup(keys, progress, extras, 0)
        val progressActions = ProgressActions(1, watchViewModel)
        val ordinal = kind.ordinal
        // Ordinals 1, 2 and 3 use the row list below. Every other ordinal goes to the catalogue
        // grid, and that branch is the only one that checks for UNWATCHED.
        if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
            val state = catalogueState.value
            val listModifier = Modifier.weight(1f).fillMaxWidth()
            // Unwatched hides the items whose progress is finished
            val hiddenKeys = if (kind == MediaFilter.UNWATCHED) {
                // The keys of progress entries marked finished go to the grid as hidden keys.
                // Every other filter in this branch hides nothing.
                progress.filter { it.value.finished }.keys
            } else {
                emptySet()
            }
            val onFirstAction = CatalogueActions(tabState, 1)
            val onSecondAction = CatalogueActions(tabState, 2)
            val onProgress = remember(progressActions) { ProgressItemActions(progressActions, 0) }
            MediaGrid(
                state,
                onItemClick,
                onFirstAction,
                onSecondAction,
                listModifier,
                store,
                hiddenKeys,
                itemState,
                onProgress,
                searchQuery
            )
        } else {
            // Each source list is mapped to the same MediaRow shape, so the row list is given rows
            // of one type whichever list it shows.
            val rows = when (kind.ordinal) {
                1 -> favouriteItems.map { MediaRow(it.streamId, it.name, it.icon, it.type) }
                2 -> continueItems.map { MediaRow(it.streamId, it.name, it.icon, it.type) }
                else -> watchedItems.map { MediaRow(it.streamId, it.name, it.icon, it.type) }
            }
            // The heading resource is chosen by the same ordinal as the rows, so heading and rows
            // always come from the same case.
            val heading = stringResource(
                when (kind.ordinal) {
                    1 -> 2131558652
                    2 -> 2131558651
                    else -> 2131558653
                }
            )
            val listModifier = Modifier.weight(1f).fillMaxWidth()
            // This wrapper is remembered with onItemClick as its key, so it is rebuilt only when
            // the click action changes.
            val onRowClick = remember(onItemClick) { ItemActions(4, onItemClick) }
            val onProgress = remember(progressActions) { ProgressItemActions(progressActions, 1) }
            MediaRowList(rows, heading, onRowClick, listModifier, store, itemState, onProgress)
        }
    }
}
