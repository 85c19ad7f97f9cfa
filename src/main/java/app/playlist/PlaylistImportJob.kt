package app.playlist

import android.util.Log
import app.data.ChannelRepository
import app.data.PlaylistSourceEntity
import h5.c0_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Runs one playlist import for a provider.
 *
 * The first pass skips on-demand entries (URLs whose path starts with `/movie/`
 * or `/series/`). If that pass writes no channels but did skip on-demand
 * entries, the import runs again with them included.
 *
 * Cancellation and failures are handled in a non-cancellable context before
 * the exception is rethrown.
 */
class PlaylistImportJob(
    private val importer: ChannelRepository,
    private val importedAt: Long,
    private val playlistSource: PlaylistSourceEntity,
    private val providerId: Int,
    private val url: String,
    private val count: Int,
    private val sink: c0_2,
) {

    suspend operator fun invoke(): Account {
        importer.updateProviderState(playlistSource.providerId, importedAt)
        importer.dao.deleteGeneration(providerId, importedAt)
        // The flag starts true and is set false only in the final progress update after rows are
        // recorded.
        importer.importProgress.value = ImportProgress(0, importedAt, true)
        try {
            var outcome = ChannelRepository.importEntries(importer, importedAt, url, providerId, count, true, sink)
            val sourceProviderId = playlistSource.providerId
            if (outcome.written == 0 && outcome.skippedOnDemand > 0) {
                // Only on-demand entries were found: import again with them included.
                importer.updateProviderState(sourceProviderId, importedAt)
                // The retry keeps the same importedAt, so rows from both passes share one
                // generation.
                outcome = ChannelRepository.importEntries(importer, importedAt, url, providerId, count, false, sink)
            }
            val stats = outcome.stats
            // Zero even after the retry: the import is marked failed and nothing is recorded.
            if (outcome.written == 0) {
                ChannelRepository.markFailed(importer, importedAt, sourceProviderId, "no channels")
                return NoChannels
            }
            importer.lastImportStats.value = stats
            // A logging failure must not fail an import whose rows are already written.
            runCatching {
                Log.i(
                    "PlaylistImporter",
                    "import done: provider=${stats.providerCount} written=${stats.written} " +
                        "dedupedByUrl=${stats.dedupedByUrl} onDemandSkipped=${stats.skippedOnDemand} " +
                        "provider[${stats.providerByQuality}] written[${stats.writtenByQuality}]",
                )
            }
            // Reached only with at least one channel written; clock() gives the completion time,
            // importedAt the generation.
            importer.dao.recordImport(providerId, outcome.written, importedAt, importer.clock())
            importer.importProgress.value = ImportProgress(outcome.written, importedAt, false)
            importer.updateProviderState(providerId, importedAt)
            return Success(outcome.written, outcome.epgUrl)
        } catch (e: CancellationException) {
            // Without NonCancellable the cleanup would throw at its first suspension, since the
            // job is already cancelled.
            withContext(NonCancellable) {
                importer.onImportCancelled(importedAt, playlistSource)
            }
            throw e
        } catch (e: Exception) {
            withContext(NonCancellable) {
                importer.onImportFailed(importedAt, playlistSource, e)
            }
            throw e
        }
    }
}
