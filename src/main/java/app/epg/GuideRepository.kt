/*
 * Keeps the programme guide for one source at a time, both in memory and as a JSON file, and
 * publishes a LoadState through stateView. fetchProgrammes and fetchStatus each call
 * restoreFromDisk first. When sourceProvider reports a different source, restoreFromDisk clears
 * the in-memory data and reloads the saved copy for that source. After a successful network call,
 * saveToDisk writes the current status and a time-trimmed set of rows. When a call fails,
 * fetchProgrammes returns cached rows that overlap the request, and fetchStatus falls back to a
 * cached "ready" status when the server is unreachable. fetchSources uses none of this state.
 */
package app.epg

import app.api.EpgApi
import app.auth2.WidCatalogEntry
import app.auth2.EpgEntry
import app.auth2.EpgStatus
import app.media2.DataHolder2
import app.status.statusToString
import app.status.toErrorStatus
import app.status.toLoadState
import java.io.File
import java.io.FileFilter
import java.io.FilenameFilter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches the programme guide and keeps a per-channel copy of it, both in memory and
 * on the device.
 */
class GuideRepository(
    private val api: EpgApi,
    private val fileStore: DataHolder2?,
    private val sourceProvider: suspend () -> String?,
    private val logger: (String) -> Unit = {},
) {
    // Starts Idle. Only restoreFromDisk (Idle or the cached status) and fetchStatus (the resolved
    // state) write it; fetchProgrammes never publishes a state of its own.
    private val stateFlow = MutableStateFlow<LoadState>(IdleState)
    val stateView: StateFlow<LoadState> = stateFlow

    // An empty list means the channel was requested and came back with no rows. A missing key
    // means nothing is known about that channel.
    private val programmesByChannel = HashMap<String, List<EpgEntry>>()
    // The last known status, either restored from disk or fetched. fetchStatus falls back to it,
    // and saveToDisk persists it.
    private var status: EpgStatus? = null
    // Starts null. If the first call also sees a null source, restoreFromDisk returns at the
    // equality check and the state stays Idle.
    private var currentSource: String? = null

    /**
     * Restore the saved guide for the current source. Does nothing while the source is
     * unchanged, so both network operations call it first.
     */
    private suspend fun restoreFromDisk() {
        val source = sourceProvider()
        if (source == currentSource) return
        currentSource = source
        // Cleared before loading so rows and status from the previous source never mix with the
        // new one.
        status = null
        programmesByChannel.clear()
        if (source == null) {
            stateFlow.value = IdleState
            return
        }
        // currentSource has already been updated here, so a repository without a store keeps empty
        // memory and does not retry for this source.
        val store = fileStore ?: return
        // Sweep leftovers of an interrupted save before reading the copy.
        val cacheName = store.cacheFileFor(source).name
        (store.primary as File).listFiles(FilenameFilter { _, name -> name != cacheName && name.startsWith(cacheName) })
            ?.forEach { it.delete() }
        // A corrupt or unreadable copy is simply ignored.
        val snapshot = runCatching {
            // A missing or malformed file makes this throw. runCatching turns that into null and
            // the method returns, leaving memory empty.
            val json = JSONObject(store.cacheFileFor(source).readText())
            val statusJson = json.optJSONObject("status")
            Snapshot(
                status = statusJson?.let {
                    // refreshing is always false for a saved copy. Empty strings and times of 0 or
                    // less map back to null, the reverse of the "" and 0L that saveToDisk writes
                    // for nulls; for example, last_refresh 0 becomes null.
                    EpgStatus(
                        state = it.optString("state"),
                        configured = it.optBoolean("configured"),
                        origin = it.optString("origin").ifEmpty { null },
                        reason = it.optString("reason").ifEmpty { null },
                        detail = it.optString("detail").ifEmpty { null },
                        lastRefreshAtMs = it.optLong("last_refresh").takeIf { t -> t > 0 },
                        lastAttemptStatus = it.optString("attempt").ifEmpty { null },
                        refreshing = false,
                        guideEndsAtMs = it.optLong("ends").takeIf { t -> t > 0 },
                        channelsWithGuide = it.optInt("with_guide"),
                        sourceChannels = it.optInt("source_channels"),
                        programmeCount = it.optInt("programmes"),
                    )
                },
                rows = buildList {
                    // A missing rows array is treated as empty.
                    val array = json.optJSONArray("rows") ?: JSONArray()
                    for (index in 0 until array.length()) {
                        // Non-object entries are skipped. A row missing c, t, s or e makes
                        // getString or getLong throw, which discards the whole snapshot, status
                        // included.
                        val row = array.optJSONObject(index) ?: continue
                        add(
                            EpgEntry(
                                channelRef = row.getString("c"),
                                title = row.getString("t"),
                                description = row.optString("d").ifEmpty { null },
                                category = row.optString("k").ifEmpty { null },
                                startMs = row.getLong("s"),
                                endMs = row.getLong("e"),
                            ),
                        )
                    }
                },
                savedAtMs = json.optLong("saved"),
            )
        }.getOrNull() ?: return
        status = snapshot.status
        snapshot.rows.groupBy { it.channelRef }.forEach { (channel, rows) ->
            programmesByChannel[channel] = rows
        }
        // The published state changes only when a status was saved. A file holding rows but no
        // status leaves the state untouched.
        snapshot.status?.let { stateFlow.value = it.toLoadState(fromCache = true) }
        logger(
            "guide restored from the device copy: state=${snapshot.status?.state ?: "-"} " +
                "rows=${snapshot.rows.size}",
        )
    }

    /** Fetch the live sources. Does not touch the guide state. */
    suspend fun fetchSources(): Result<List<WidCatalogEntry>> =
        try {
            // Any exception becomes a failed Result, except cancellation.
            api.loadLive() as Result<List<WidCatalogEntry>>
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine is still cancelled instead of treating it
            // as a failed fetch.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    /**
     * Persist the last status and programme set for the current source.
     * Called only after a successful network exchange.
     */
    private fun saveToDisk() {
        // Nothing is saved until a restore has set a source.
        val source = currentSource ?: return
        val store = fileStore ?: return
        val currentStatus = status
        // Empty per-channel lists add nothing here, so the "channel has no guide" facts are not
        // persisted. After a restore, those channels have no key at all.
        val rows = programmesByChannel.values.flatten()
        runCatching {
            (store.primary as File).mkdirs()
            // Example of the window: with now at hour 10 in ms, rows kept must end after hour 7
            // and start before hour 58. The cap then keeps the 40,000 earliest starts.
            val now = (store.secondary as () -> Long)()
            // Keep only what the grid can still show (3 hours back to 48 hours ahead),
            // earliest-first so the cap drops the far future, never what is on.
            val sorted = rows
                .filter { it.endMs > now - 3 * 3_600_000L && it.startMs < now + 48 * 3_600_000L }
                .sortedBy { it.startMs }
                .take(DISK_MAX_PROGRAMMES)
            val document = JSONObject()
                .put("saved", now)
                .apply {
                    // When no status is known, the key is left out, and restore reads back a null
                    // status.
                    currentStatus?.let {
                        put(
                            "status",
                            JSONObject()
                                .put("state", it.state)
                                .put("configured", it.configured)
                                .put("origin", it.origin ?: "")
                                .put("reason", it.reason ?: "")
                                .put("detail", it.detail ?: "")
                                .put("last_refresh", it.lastRefreshAtMs ?: 0L)
                                .put("attempt", it.lastAttemptStatus ?: "")
                                .put("ends", it.guideEndsAtMs ?: 0L)
                                .put("with_guide", it.channelsWithGuide)
                                .put("source_channels", it.sourceChannels)
                                .put("programmes", it.programmeCount),
                        )
                    }
                }
                .put(
                    "rows",
                    JSONArray().also { array ->
                        for (row in sorted) {
                            // Null description and category are written as "", which restore turns
                            // back into null.
                            array.put(
                                JSONObject()
                                    .put("c", row.channelRef)
                                    .put("t", row.title)
                                    .put("d", row.description ?: "")
                                    .put("k", row.category ?: "")
                                    .put("s", row.startMs)
                                    .put("e", row.endMs),
                            )
                        }
                    },
                )
            val target = store.cacheFileFor(source)
            // The temp name begins with the target's name, so the sweeps in both restore and save
            // remove a temp file left by an interrupted write.
            val temp = File(store.primary as File, target.name + ".tmp")
            temp.writeText(document.toString())
            // renameTo signals failure by returning false, not by throwing. In that case the temp
            // file is dropped and the target is written directly. Any exception in this block is
            // swallowed by runCatching, so memory remains the only copy.
            if (!temp.renameTo(target)) {
                temp.delete()
                target.writeText(document.toString())
            }
            // Sweep leftovers of earlier saves.
            (store.primary as File).listFiles(FileFilter { it != target && it.name.startsWith(target.name) })
                ?.forEach { it.delete() }
        }
    }

    /** Fetch programmes for [channelIds] between [fromMs] and [toMs]. */
    suspend fun fetchProgrammes(
        channelIds: List<String>,
        fromMs: Long,
        toMs: Long,
    ): Result<List<EpgEntry>> {
        // Restores first so the merge below applies to the current source's data.
        restoreFromDisk()
        val result: Result<List<EpgEntry>> = try {
            api.processBatch(channelIds, fromMs, toMs) as Result<List<EpgEntry>>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // fold is inline, so the returns inside these lambdas return from fetchProgrammes itself.
        result.fold(
            onSuccess = { rows ->
                val byChannel = rows.groupBy { it.channelRef }
                // Channels asked but absent have no guide at all - cache that fact.
                channelIds.forEach { programmesByChannel[it] = byChannel[it] ?: emptyList() }
                saveToDisk()
                logger(
                    "guide programmes: asked=${channelIds.size} channels, got=${rows.size} " +
                        "rows for ${byChannel.size} channels",
                )
                return Result.success(rows)
            },
            onFailure = { cause ->
                val fallback = channelIds.flatMap { programmesByChannel[it] ?: emptyList() }
                    .filter { it.endMs > fromMs && it.startMs < toMs }
                logger(
                    "guide programmes request failed (${statusToString(cause.toErrorStatus())}); " +
                        "device copy rows=${fallback.size}",
                )
                return if (fallback.isNotEmpty()) Result.success(fallback) else Result.failure(cause)
            },
        )
    }

    /**
     * Fetch status, falling back to the cached one when the server is unreachable and the
     * cached status is `ready`: that resolves to [Ready] with [Ready.fromCache] set. Any
     * other failure reaches the state as itself.
     */
    suspend fun fetchStatus(): LoadState {
        // Restores first so a source change is picked up before status is fetched and saved.
        restoreFromDisk()
        val result: Result<EpgStatus> = try {
            api.awaitResult() as Result<EpgStatus>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val resolved = result.fold(
            onSuccess = {
                status = it
                saveToDisk()
                logger(
                    "guide status: state=${it.state} configured=${it.configured} " +
                        "origin=${it.origin ?: "-"} refreshing=${it.refreshing} " +
                        "channels=${it.channelsWithGuide}/${it.sourceChannels} " +
                        "programmes=${it.programmeCount} lastRefresh=${if (it.lastRefreshAtMs != null) "ok" else "never"}",
                )
                it.toLoadState(fromCache = false)
            },
            onFailure = { failure ->
                val fresh = failure.toErrorStatus()
                logger(
                    "guide status request failed: ${statusToString(fresh)}" +
                        (status?.let { " (showing the device copy: ${it.state})" } ?: ""),
                )
                when {
                    // This needs both an unreachable error and a cached state of exactly "ready";
                    // a cached "stale" still reports the error. The cached status may come from an
                    // earlier fetch in this session rather than from disk, yet it is still marked
                    // fromCache.
                    fresh is StatusUnreachable && status?.state == "ready" ->
                        status!!.toLoadState(fromCache = true)
                    else -> fresh
                }
            },
        )
        // Published before returning, so collectors of stateView see the same state the caller
        // gets.
        stateFlow.value = resolved
        return resolved
    }

    // DISK_MAX_PROGRAMMES caps the saved rows after they are sorted by start time.
    private companion object {
        /** Most rows kept in the device copy. */
        const val DISK_MAX_PROGRAMMES = 40_000
    }
}
