// lifecycle's HasDefaultViewModelProviderFactory.defaultViewModelCreationExtras under its lost name (`d`), as
// TaggedHolder's copy of ViewModelProvider reads it; below, the watch session's guide calls and `b_2.k` under TaggedHolder's names.
package app.holder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

fun HasDefaultViewModelProviderFactory.d(): CreationExtras = defaultViewModelCreationExtras

/** The watch session's guide calls under the names TaggedHolder gives them: the status, a catalogue, a batch of programmes. */
suspend fun app.auth2.WatchSession.refresh() = fetchGuideStatus()

suspend fun app.auth2.WatchSession.load(contentType: String) = fetchCatalog(contentType)

@Suppress("UNCHECKED_CAST")
suspend fun app.auth2.WatchSession.processBatch(items: List<*>, start: Long, end: Long) = todayEpg(items as List<String>, start, end)

/** A size from its width and height (`b_2.k`, R8's outlined Size). */
fun android.support.v4.media.session.b_2.k(width: Float, height: Float) = androidx.compose.ui.geometry.Size(width, height)
