/*
 * Shows the live channels of a catalogue load in a wide layout (categories beside channels) or a
 * compact one (categories above channels). Both layouts pass the same load state, session and
 * callbacks to Categories and Channels. Categories lists each group of the loaded entries, and
 * tapping one hands its key up through onGroupSelect. The caller then passes that key back as
 * selectedGroup, which Channels uses to filter its list unless a search query is typed. Tapping a
 * channel row maps the row back to its Channel and calls onPlay.
 */
package app.guideui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.R
import app.auth2.SessionState
import app.auth2.WatchState
import app.auth2.WidCatalogEntry
import app.data.Channel
import app.radio.Failed
import app.radio.LoadSucceeded
import app.radio.RadioViewModel
import app.ui.ChannelRow
import app.ui.categoryList
import app.ui2.AppColors

/*
 * The live section of the account's catalogue: its categories, a search over the channels' names,
 * and the chosen category's channels, each playing through the account's watch session.
 */

/** The wide layout: categories beside the channels. */
@Composable
fun GuideScreen(
    catalogue: RadioViewModel.LoadState,
    session: WatchState,
    selectedGroup: String?,
    onGroupSelect: (String) -> Unit,
    onReload: () -> Unit,
    onReloadFavorites: () -> Unit,
    onPlay: (Channel) -> Unit,
    onFullscreen: () -> Unit,
    contentFocus: FocusRequester,
    groupFocus: FocusRequester,
    onGuide: (Channel) -> Unit,
    query: String,
    onQueryChange: (String) -> Unit,
    listFocus: FocusRequester,
    entries: List<Any?>,
) {
    Row(Modifier.fillMaxSize()) {
        // The categories take 30% of the row and carry groupFocus, so the caller can move focus
        // onto the category column.
        Categories(catalogue, selectedGroup, onGroupSelect, onReload, Modifier.weight(0.3f).fillMaxHeight().focusRequester(groupFocus))
        Channels(catalogue, session, selectedGroup, onPlay, onFullscreen, onGuide, query, onQueryChange, Modifier.weight(0.7f).fillMaxHeight(), listFocus, false)
    }
}

/** The compact layout: the category choice above the channels. */
@Composable
fun GuideScreenCompact(
    catalogue: RadioViewModel.LoadState,
    session: WatchState,
    selectedGroup: String?,
    onGroupSelect: (String) -> Unit,
    onReload: () -> Unit,
    onReloadFavorites: () -> Unit,
    onPlay: (Channel) -> Unit,
    onFullscreen: () -> Unit,
    modifier: Modifier,
    onGuide: (Channel) -> Unit,
    query: String,
    onQueryChange: (String) -> Unit,
    listFocus: FocusRequester,
    entries: List<Any?>,
) {
    Column(modifier) {
        Categories(catalogue, selectedGroup, onGroupSelect, onReload, Modifier.fillMaxWidth())
        // Passing compact as true here, and false in the wide layout, is the only difference
        // categoryList sees between the two layouts.
        Channels(catalogue, session, selectedGroup, onPlay, onFullscreen, onGuide, query, onQueryChange, Modifier.fillMaxWidth(), listFocus, true)
    }
}

/**
 * A null or blank group title becomes the key " ungrouped", with a leading space. Categories and
 * Channels both compare against this exact string.
 */
private fun groupOf(channel: Channel): String = channel.groupTitle?.takeIf { it.isNotBlank() } ?: " ungrouped"

@Composable
private fun Categories(catalogue: RadioViewModel.LoadState, selected: String?, onSelect: (String) -> Unit, onReload: () -> Unit, modifier: Modifier) {
    val channels = (catalogue as? LoadSucceeded)?.entries.orEmpty()
    LazyColumn(modifier.background(AppColors.surface)) {
        // A failed load shows its message as a button, and tapping it runs onReload.
        if (catalogue is Failed) item { TextButton(onReload) { Text(catalogue.message, color = AppColors.secondaryText) } }
        // groupBy keeps the order in which each group first appears, and the stable sortedBy on a
        // boolean only moves the ungrouped key to the end. For example, [" ungrouped", "News",
        // "Sport"] becomes [News, Sport, " ungrouped"].
        items(channels.groupBy(::groupOf).toList().sortedBy { it.first == " ungrouped" }) { (key, list) ->
            TextButton({ onSelect(key) }) {
                // The label shows the group's size, such as "News (12)", and the selected key is
                // drawn in the accent colour.
                Text("${if (key == " ungrouped") "Other Channels" else key} (${list.size})", color = if (key == selected) AppColors.accent else AppColors.textPrimary)
            }
        }
    }
}

@Composable
private fun Channels(
    catalogue: RadioViewModel.LoadState,
    session: WatchState,
    selected: String?,
    onPlay: (Channel) -> Unit,
    onFullscreen: () -> Unit,
    onGuide: (Channel) -> Unit,
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier,
    focus: FocusRequester,
    compact: Boolean,
) {
    val all = (catalogue as? LoadSucceeded)?.entries.orEmpty()
    // A non-blank query searches the names of every loaded channel in any group, ignoring case.
    // Otherwise only the selected group is shown, so a null selection shows nothing.
    val shown = if (query.isNotBlank()) all.filter { it.name.contains(query, ignoreCase = true) } else all.filter { groupOf(it) == selected }
    // The full-screen and guide buttons appear only when a loaded entry's url matches the
    // channelRef of a Watching session.
    val playing = all.firstOrNull { it.url == (session as? SessionState.Watching)?.channelRef }
    Column(modifier) {
        OutlinedTextField(query, onQueryChange, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.live_search)) })
        if (playing != null) {
            Row {
                TextButton(onFullscreen) { Text(stringResource(R.string.home_full_screen), color = AppColors.accent) }
                TextButton({ onGuide(playing) }) { Text(stringResource(R.string.home_guide), color = AppColors.secondaryText) }
            }
        }
        // The tree's rows of the catalogue's channels (CategoryListBuilder): each entry's quality tag from its name or ref.
        val rows = shown.map { ChannelRow(WidCatalogEntry(it.url, it.name, it.logoUrl, "live", null, null, it.groupTitle)) }
        // A clicked row is matched back to a Channel by comparing its channelRef with each url.
        // The first match is played, and a click with no match does nothing.
        val onItemClick: (Any?) -> Unit = { entry -> shown.firstOrNull { it.url == (entry as WidCatalogEntry).channelRef }?.let(onPlay) }
        LazyColumn(Modifier.focusRequester(focus), content = categoryList(rows, session, onFullscreen, onItemClick, focus, emptySet(), compact))
    }
}
