/*
 * Picks the channel group to show and starts a search for it.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package app.guide

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.TvGroup

class SelectGroupJob(
    private val channelId: String?,
    private val viewModel: LibraryViewModel,
    private val groups: State<List<TvGroup>>,
    private val selected: MutableState<String?>,
) {
    suspend fun run() {
        val groupList = groups.value
        // With no groups there is nothing to fall back to, so neither the selection nor the search
        // changes.
        if (groupList.isEmpty()) return
        // Looks for the repository key whose channel list has an entry with this ID; a null ID, a
        // missing repository or no match gives null.
        val target = channelId?.let { id ->
            viewModel.searchRepository?.channelsByKey?.entries?.find { (_, channels) ->
                channels.any { it.entry.id == id }
            }?.key
        }
        // Falls back in order: the matched key, then the current selection, then the first group's
        // name. For example, with no match and selected "News", the result is "News".
        val resolved = target ?: selected.value ?: groups.value.first().name
        selected.value = resolved
        viewModel.search(resolved)
    }
}
