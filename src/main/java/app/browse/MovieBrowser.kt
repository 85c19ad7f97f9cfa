/*
 * Shows a searchable, paged movie grid built from two view models' state flows, collected as
 * Compose state, and a locally held search text. The text field sends every keystroke to the
 * category search action. Categories load once if idle, and the listing's search is restarted by
 * RefreshJob. The last visible grid index feeds ThresholdJob, which gets the current listing and a
 * load-more action. Category chips and movie taps both go through the PIN gate before they act.
 */
package app.browse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Movie
import app.pin.gate.PinGate
import app.search.CategoriesState
import app.search.FailedState
import app.search.LoadedState
import app.search.SearchViewModel
import app.ui.CategoryActions
import app.ui.LoadMoreAction
import app.ui.RefreshJob
import app.ui.ThresholdJob
import app.ui2.AppColors
import app.watch2.WatchViewModel
import eu.talmevio.iptv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The account's movies: a search by typed text (starting from [query]) and category, the matches
 * page by page as the grid nears its end, each marked when a favourite or watched; a movie chosen
 * (behind its category's PIN) goes to [onOpen] with the text typed so far.
 */
@Composable
fun MovieBrowser(
    viewModel: SearchViewModel,
    isTablet: Boolean,
    onOpen: (Movie, String) -> Unit,
    modifier: Modifier?,
    keypad: PinGate,
    watch: WatchViewModel,
    query: String,
) {
    val listing by viewModel.items.collectAsState()
    val categories by viewModel.categories.collectAsState()
    val favorites by watch.favorites.collectAsState()
    val progress by watch.watchProgress.collectAsState()
    // Unkeyed remember keeps the first query it saw, so a later different query does not reset
    // what the user typed.
    var text by remember { mutableStateOf(query) }
    // The typed text starts a search in the listing's category and order (the tree's CategoryActions kind 0).
    val onQuery = remember(viewModel) { CategoryActions(viewModel, 0) }
    // Keyed on the view model, so it runs once per model; categories already loaded or failed are
    // not requested again here, and a failure is retried only through its button.
    LaunchedEffect(viewModel) {
        if (viewModel.categories.value is CategoriesState.Idle) viewModel.loadCategories()
    }
    // The listing's search starts again as the browser opens unless a page of it is in, without error, with its categories (the tree's RefreshJob).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(viewModel, block = RefreshJob(viewModel, null) as suspend CoroutineScope.() -> Unit)
    // The same state object is handed to the grid below, so the flow reads that grid's layout; an
    // empty grid reports index 0.
    val grid = rememberLazyGridState()
    // Keyed on listing, so each new listing restarts the collection and ThresholdJob never works
    // with a stale listing; collectLatest also drops unfinished handling when a newer index
    // arrives.
    LaunchedEffect(listing) {
        @Suppress("UNCHECKED_CAST")
        snapshotFlow { grid.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collectLatest(ThresholdJob(listing, LoadMoreAction(viewModel::loadNextPage), null) as suspend (Int) -> Unit)
    }
    Column((modifier ?: Modifier).fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The local text is updated before the search, and this same text is what onOpen later
        // receives.
        OutlinedTextField(text, {
            text = it
            onQuery(it)
        }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.catalog_search)) }, singleLine = true)
        when (val loaded = categories) {
            is LoadedState -> LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // This chip is selected when no category is set, and choosing it skips the PIN
                // gate.
                item { FilterChip(listing.category == null, { viewModel.onCategorySelected(null) }, { Text(stringResource(R.string.catalog_all)) }) }
                // Chips match the listing by category name, and a selection happens only once the
                // gate unlocks that name.
                items(loaded.categories) { category ->
                    FilterChip(listing.category == category.name, { keypad.runIfUnlocked(category.name) { viewModel.onCategorySelected(category.name) } },
                        { Text("${category.name} (${category.movieCount})") })
                }
            }
            is FailedState -> TextButton({ viewModel.loadCategories() }) { Text(loaded.message, color = AppColors.error) }
            else -> {}
        }
        listing.error?.let { Text(it, color = AppColors.error) }
        if (listing.loading) Text(stringResource(R.string.catalog_loading), color = AppColors.secondaryText)
        // Adaptive cells fit as many columns as the minimum width allows, e.g. 600dp gives 3
        // columns of 200dp on a tablet and 4 of 150dp on a phone.
        LazyVerticalGrid(GridCells.Adaptive(if (isTablet) 180.dp else 140.dp), Modifier.fillMaxSize(), grid) {
            items(listing.items) { movie ->
                val marks = (if (movie.id in favorites) "\u2605 " else "") + (if (progress[movie.id]?.watched == true) "\u2713 " else "")
                // The gate uses the movie's own category, so a locked movie asks for the PIN even
                // under the All chip.
                Text(marks + movie.displayName, Modifier.fillMaxWidth().clickable { keypad.runIfUnlocked(movie.category) { onOpen(movie, text) } }
                    .padding(8.dp), color = AppColors.textPrimary)
            }
        }
    }
}
