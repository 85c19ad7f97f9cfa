package app.ui

import androidx.compose.runtime.MutableState
import app.data.Channel
import app.playlist2.CurrentAndNextLoader
import app.playlist2.NowNextPair
import app.playlist2.PlaylistRepository
import app.playlist2.ProgrammeLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Coroutine job that keeps programme data fresh.
 *
 * While the scope is active it queries the [PlaylistRepository], once
 * every 30 seconds, for the current/next programme pair and for the
 * programme list of the currently selected channel, and updates the
 * provided mutable state holders with the results.
 */
private fun RefreshDataJob(
    repository: PlaylistRepository,
    selectedItem: MutableState<Channel?>,
    listState: MutableState<NowNextPair?>,
    countState: MutableState<List<Any?>?>,
): suspend CoroutineScope.() -> Unit = {
    while (isActive) {
        // isActive is checked only here; cancellation during a load or the delay also ends the
        // loop.
        val channel = selectedItem.value
        // With nothing selected, a null channel id goes to the loader.
        val channelId = channel?.channelId
        // Fetch now/next data
        val now = withContext(Dispatchers.IO) {
            CurrentAndNextLoader(channelId, repository).load()
        }
        // Written after withContext returns, so the state is set back on the caller's dispatcher.
        listState.value = now
        // Fetch the programme list, reading the selection again
        val currentChannel = selectedItem.value
        val currentChannelId = currentChannel?.channelId
        val recent = withContext(Dispatchers.IO) {
            ProgrammeLoader(currentChannelId, repository, 20).load()
        }
        countState.value = recent
        // Wait 30 seconds before refreshing
        delay(30_000)
    }
}

// The loaders in the forms this job calls them (the channel first; the programme list's load).
private fun CurrentAndNextLoader(channelId: String?, repository: PlaylistRepository) = CurrentAndNextLoader(repository, channelId)

private suspend fun ProgrammeLoader.load() = invoke()

/** [RefreshDataJob] as HomeScreen's now-and-next effect starts it (HomeEffects' EpgLoadEffect), its states untyped there. */
@Suppress("UNCHECKED_CAST")
internal fun refreshDataJob(repository: PlaylistRepository, selectedItem: MutableState<*>, listState: MutableState<*>, countState: MutableState<*>) =
    RefreshDataJob(repository, selectedItem as MutableState<Channel?>, listState as MutableState<NowNextPair?>, countState as MutableState<List<Any?>?>)
