package app.api

import app.auth2.WatchSession
import app.auth2.WidCatalogEntry
import app.auth2.WidEpgEntry
import app.auth2.WidEpgStatus

/** The guide calls of the app's backend, made with the stored account through its [session]. */
class EpgApi(private val session: WatchSession) {
    /** The server's guide status. */
    suspend fun awaitResult(): Result<WidEpgStatus> = session.fetchGuideStatus().map { it as WidEpgStatus }

    /** The account's live catalogue. */
    suspend fun loadLive(): Result<List<WidCatalogEntry>> =
        session.fetchCatalog("live").map { rows -> (rows as List<*>).map { it as WidCatalogEntry } }

    /** The programmes of [channelIds] between [fromMs] and [toMs]. */
    suspend fun processBatch(channelIds: List<String>, fromMs: Long, toMs: Long): Result<List<WidEpgEntry>> =
        session.todayEpg(channelIds, fromMs, toMs).map { rows -> (rows as List<*>).map { it as WidEpgEntry } }
}
