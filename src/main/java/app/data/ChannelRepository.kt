/*
 * ChannelRepository keeps seven untyped fields that each constructor fills for a different role:
 * item placement during lazy-list layout (no arguments), session syncing (session services), the
 * download DAO (a RoomDatabase) and playlist import (channel and source DAOs). Each method casts
 * these fields to the types of one role, so it works only on an instance built by that role's
 * constructor; on any other it fails at the cast. For an import, startImport picks a new
 * generation and runs an ImportTask on Dispatchers.IO. importChannels streams playlist lines into
 * a LineHandler and finishes with flushBatch, which commits rows, stores the running count and
 * publishes progress on the tail flow. failImport removes a stopped generation's rows again.
 */
package app.data

import agent.task.DatabaseTask
import agent.task.SqlStatements
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.collection.HashTable
import app.common.isLocalUri
import app.common.offsetOf
import app.data.imports.ChannelKind
import app.data.imports.HttpStatusException
import app.iptv.InvalidUrlException
import app.data.imports.NetworkException
import app.data.imports.RequestTimeoutException
import app.data.playlist.ImportProgress
import app.playlist.ImportStats
import app.data.playlist.ImportTask
import app.data.playlist.LineHandler
import app.data.playlist.MissingSource
import app.model.ImportResult
import app.data.playlist.PlaylistParser
import app.playlist.RowOverride
import app.net.PlaylistLoader
import app.net.client
import app.net.openStream
import app.session.LocalSessionStore
import app.session.RefreshCallback
import app.session.RefreshResult
import app.session.SessionApi
import app.session.SessionRefresher
import app.session.SessionStore
import app.session.SyncResult
import app.session.actions.AccountAction
import app.session.actions.ClearUserData
import app.session.actions.ReadUserId
import app.session.actions.SaveUserId
import app.ui.layout.EmptyKeyIndexMap
import app.ui.layout.KeyIndexMap
import app.ui.lazy.IndexComparator
import app.ui.lazy.ItemInfo
import app.ui.lazy.ItemProvider
import app.ui.lazy.MeasuredItem
import app.ui.unit.placementOffset
import app.util.SourceLineSequence
import app.db.SqlStatement
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.EnumMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class ChannelRepository {

    /**
     * Holds the item-info map in the layout role, the SessionApi in the session role, the
     * RoomDatabase in the download role and the ChannelDao in the import role.
     */
    @JvmField
    val holder: Any?

    @JvmField
    var lookup: Any? = null

    /**
     * In the layout role this set collects the keys of items leaving the viewport. In the session
     * role it holds the AccountAction, and in the import role it holds the PlaylistLoader that
     * importChannels reads.
     */
    @JvmField
    val keys: Any?

    @JvmField
    val head: Any?

    @JvmField
    val tail: Any?

    @JvmField
    val before: Any?

    @JvmField
    val after: Any?

    constructor() {
        // Layout role: all six collections start empty, and onMeasured clears the scratch lists
        // and key set again at the end of every pass.
        holder = LinkedHashMap<Any?, ItemInfo>()
        keys = LinkedHashSet<Any?>()
        head = ArrayList<MeasuredItem>()
        tail = ArrayList<MeasuredItem>()
        before = ArrayList<MeasuredItem>()
        after = ArrayList<MeasuredItem>()
    }

    constructor(
        api: SessionApi?,
        sessionStore: LocalSessionStore?,
        accountAction: AccountAction?,
        readUserId: ReadUserId?,
        saveUserId: SaveUserId?,
        clearUserData: ClearUserData?
    ) {
        holder = api
        lookup = sessionStore
        keys = accountAction
        head = readUserId
        tail = saveUserId
        before = clearUserData
        // The refresher is built from the same api and store that are kept in holder and lookup,
        // so syncSession refreshes against the stored session.
        after = SessionRefresher(api, sessionStore)
    }

    /**
     * Download role: every statement is built on the same database, and the mirror fields below
     * point to the very same objects.
     */
    constructor(database: RoomDatabase?) {
        holder = database
        lookup = InsertAdapter(database, 1)
        keys = SqlStatement(database, 6)
        head = SqlStatement(database, 7)
        tail = SqlStatement(database, 8)
        before = SqlStatement(database, 9)
        after = SqlStatement(database, 10)
        SqlStatement(database, 11)
        // When database is null, channelDao stays uninitialised, and any read of it throws
        // UninitializedPropertyAccessException.
        if (database != null) channelDao = database
        sourceDao = lookup
        client = keys
        pending = head
        updates = tail
        toAdd = before
        toRemove = after
    }

    constructor(channelDao: ChannelDao, sourceDao: SourceDao, loader: PlaylistLoader?) {
        val parser = PlaylistParser
        holder = channelDao
        lookup = sourceDao
        keys = loader
        head = parser
        // tail and before reference one MutableStateFlow. The progress that importProgress and
        // failImport write is therefore exactly what state exposes.
        tail = MutableStateFlow<ImportProgress?>(null)
        before = tail
        after = MutableStateFlow<Any?>(null)
    }

    /** The import role's fields under the names that its job and the playlist screens read. */
    val dao: PlaylistSourceDao get() = lookup as PlaylistSourceDao

    /**
     * The cast is unchecked, so the flow's element type is not verified at run time; only the cast
     * to MutableStateFlow is.
     */
    @Suppress("UNCHECKED_CAST")
    val importProgress: MutableStateFlow<RowOverride?> get() = tail as MutableStateFlow<RowOverride?>

    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<RowOverride?> get() = before as StateFlow<RowOverride?>

    /**
     * In the import role, after is its own flow, separate from the progress flow in tail and
     * before.
     */
    @Suppress("UNCHECKED_CAST")
    val lastImportStats: MutableStateFlow<ImportStats?> get() = after as MutableStateFlow<ImportStats?>

    @Suppress("UNCHECKED_CAST")
    val clock: () -> Long get() = head as () -> Long

    /** An import that stopped: its rows go, the source keeps the generation it showed, with the reason. */
    fun onImportCancelled(sourceId: Long, source: PlaylistSourceEntity) =
        failImport(this, sourceId, source.activeGeneration, "cancelled")

    /**
     * The reason is the exception's message, or its simple class name when the message is null. An
     * IOException with no message is recorded as "IOException".
     */
    fun onImportFailed(sourceId: Long, source: PlaylistSourceEntity, error: Exception) =
        failImport(this, sourceId, source.activeGeneration, error.message ?: error.javaClass.simpleName)

    /**
     * Builds a one-argument query bound to id and runs it through CoroutinesRoom outside a
     * transaction. The CancellationSignal lets coroutine cancellation abort the query.
     * QueryCallable variant 2 turns the cursor into the result.
     */
    suspend fun getDownload(id: Long): Any? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE id = ?", 1)
        query.bindLong(1, id)
        val signal = CancellationSignal()
        val callable = QueryCallable(this, query, 2)
        return CoroutinesRoom.execute(holder as RoomDatabase, false, signal, callable)
    }

    /**
     * The caller's Job is handed to ImportTask so that the import can stop when the caller is
     * cancelled. The import returns MissingSource without doing any work when the source id is not
     * found.
     */
    suspend fun startImport(sourceId: Long, url: String?, batchSize: Int): Any? {
        val job = coroutineContext[Job]
        val source = (lookup as SourceDao).getById(sourceId) as Source? ?: return MissingSource
        // The new import gets a generation above every one the source already knows.
        val generation = max(source.currentGeneration, source.pendingGeneration) + 1
        val dispatcher = Dispatchers.IO
        val task = ImportTask(this, sourceId, source, generation, url, batchSize, job)
        // The task is the block that withContext runs, so all of the import's blocking database
        // and network work happens on the IO dispatcher.
        return withContext(dispatcher, task)
    }

    @Suppress("UNCHECKED_CAST")
    fun onMeasured(
        consumedScroll: Int,
        layoutWidth: Int,
        layoutHeight: Int,
        positionedItems: ArrayList<MeasuredItem>,
        itemProvider: ItemProvider,
        isVertical: Boolean,
        isLookingAhead: Boolean,
        hasLookaheadOccurred: Boolean
    ) {
        // The previous map is kept to sort incoming items by their old index; lookup then holds
        // the current map for the next pass.
        val previousKeyIndexMap = lookup as KeyIndexMap?
        val keyIndexMap = itemProvider.itemSource.keyIndexMap
        lookup = keyIndexMap
        for (i in 0 until positionedItems.size) {
            val item = positionedItems[i]
            for (j in 0 until item.placeables.size) {
                item.placeables[j].parentData()
            }
        }
        val itemInfos = holder as LinkedHashMap<Any?, ItemInfo>
        // With nothing tracked there is nothing to animate, so the pass resets lookup to
        // EmptyKeyIndexMap and leaves the positioned items as they are.
        if (itemInfos.isEmpty()) {
            itemInfos.clear()
            lookup = EmptyKeyIndexMap
            return
        }
        val firstItem = positionedItems.firstOrNull()
        if (firstItem != null) {
            val firstIndex = firstItem.index
        }
        // The main axis is height for a vertical list and width for a horizontal one. The items
        // that move away to the end are placed from this edge.
        val mainAxisLayoutSize = if (isVertical) layoutHeight else layoutWidth
        if (isVertical) {
            offsetOf(0, consumedScroll)
        } else {
            offsetOf(consumedScroll, 0)
        }
        // Animation runs during a lookahead pass, or in a normal pass when no lookahead has
        // happened.
        val shouldAnimate = isLookingAhead || !hasLookaheadOccurred
        val movingAwayKeys = keys as LinkedHashSet<Any?>
        // Starts from every tracked key. Removing the keys of the items that are still positioned
        // leaves only the items that went out of view.
        movingAwayKeys.addAll(itemInfos.keys)
        for (i in 0 until positionedItems.size) {
            val item = positionedItems[i]
            movingAwayKeys.remove(item.key)
            val placeables = item.placeables
            for (j in 0 until placeables.size) {
                placeables[j].parentData()
            }
            itemInfos.remove(item.key)
        }
        val movingInFromEnd = tail as ArrayList<MeasuredItem>
        val movingInFromStart = head as ArrayList<MeasuredItem>
        // Incoming items are handled only when animating and when an old key-index map exists to
        // order them by their previous index.
        if (shouldAnimate && previousKeyIndexMap != null) {
            if (movingInFromStart.size > 1) {
                movingInFromStart.sortWith(IndexComparator(previousKeyIndexMap, 2))
            }
            if (movingInFromStart.size > 0) {
                val item = movingInFromStart[0]
                val mainAxisOffset = 0 - item.mainAxisSize
                val info = itemInfos.getValue(item.key)
                val offset = item.getOffset(0)
                if (item.isVertical) {
                    placementOffset(0, mainAxisOffset, 1, offset)
                } else {
                    placementOffset(mainAxisOffset, 0, 2, offset)
                }
                throw NullPointerException()
            }
            if (movingInFromEnd.size > 1) {
                movingInFromEnd.sortWith(IndexComparator(previousKeyIndexMap, 0))
            }
            if (movingInFromEnd.size > 0) {
                val item = movingInFromEnd[0]
                val size = item.mainAxisSize
                val info = itemInfos.getValue(item.key)
                val offset = item.getOffset(0)
                if (item.isVertical) {
                    placementOffset(0, mainAxisLayoutSize, 1, offset)
                } else {
                    placementOffset(mainAxisLayoutSize, 0, 2, offset)
                }
                throw NullPointerException()
            }
        }
        // A departed key that still has an index in the new map belongs to an item that is still
        // in the data but off screen. That item is measured and marked non-scrollable. A key with
        // no new index (-1) is dropped from the item infos.
        val iterator = movingAwayKeys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val newIndex = keyIndexMap.getIndex(key)
            if (newIndex != -1) {
                itemProvider.getAndMeasure(newIndex).nonScrollable = true
                itemInfos.getValue(key)
                throw NullPointerException()
            }
            itemInfos.remove(key)
        }
        val movingAwayToEnd = after as ArrayList<MeasuredItem>
        val movingAwayToStart = before as ArrayList<MeasuredItem>
        if (movingAwayToStart.size > 1) {
            movingAwayToStart.sortWith(IndexComparator(keyIndexMap as HashTable, 3))
        }
        // Items that leave toward the start are stacked upward from the start edge. When not in
        // lookahead, sizes 40 and 60 place them at -40 and -100. In lookahead the same stacking
        // starts from the first positioned item's offset.
        var accumulatedBefore = 0
        for (i in 0 until movingAwayToStart.size) {
            val item = movingAwayToStart[i]
            accumulatedBefore += item.mainAxisSize
            val mainAxisOffset = if (isLookingAhead) {
                positionedItems.first().mainAxisOffset - accumulatedBefore
            } else {
                0 - accumulatedBefore
            }
            item.position(mainAxisOffset, layoutWidth, layoutHeight)
            if (shouldAnimate) {
                initializeAnimation(item)
                throw NullPointerException()
            }
        }
        if (movingAwayToEnd.size > 1) {
            movingAwayToEnd.sortWith(IndexComparator(keyIndexMap as HashTable, 1))
        }
        // Items that leave toward the end are stacked from the end edge, and each offset is taken
        // before the item's own size is added. With layout size 800 and sizes 50 and 70, they are
        // placed at 800 and 850.
        var accumulatedAfter = 0
        for (i in 0 until movingAwayToEnd.size) {
            val item = movingAwayToEnd[i]
            val mainAxisOffset = if (isLookingAhead) {
                val lastItem = positionedItems.last()
                lastItem.mainAxisOffset + lastItem.mainAxisSize + accumulatedAfter
            } else {
                mainAxisLayoutSize + accumulatedAfter
            }
            accumulatedAfter += item.mainAxisSize
            item.position(mainAxisOffset, layoutWidth, layoutHeight)
            if (shouldAnimate) {
                initializeAnimation(item)
                throw NullPointerException()
            }
        }
        // After reversing, the start-side items go in front in screen order, farthest first, and
        // the end-side items are appended. positionedItems then runs from start to end.
        movingAwayToStart.reverse()
        positionedItems.addAll(0, movingAwayToStart)
        positionedItems.addAll(movingAwayToEnd)
        // These lists and the key set are shared across passes, so they must be empty before the
        // next onMeasured call.
        movingInFromStart.clear()
        movingInFromEnd.clear()
        movingAwayToStart.clear()
        movingAwayToEnd.clear()
        movingAwayKeys.clear()
    }

    // Deletes the source's channels of one generation in chunks of 5000 rows until none are left.
    fun deleteGeneration(generation: Int, sourceId: Long) {
        var deleted = 0
        do {
            val channelDao = holder as ChannelDao
            val database = channelDao.database as RoomDatabase
            // The delete runs blocking, so it must not be called from inside a suspending Room
            // transaction.
            database.assertNotSuspendingTransaction()
            val statement: SharedSQLiteStatement = channelDao.deleteStatement as SqlStatements
            val stmt = statement.acquire()
            stmt.bindLong(1, sourceId)
            stmt.bindLong(2, generation.toLong())
            // The third parameter caps each pass at 5000 rows. Each chunk commits in its own
            // transaction.
            stmt.bindLong(3, 5000)
            try {
                database.beginTransaction()
                try {
                    deleted = stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                // The statement goes back to the shared pool even if the delete or the transaction
                // throws.
                statement.release(stmt)
            }
        } while (deleted > 0)
    }

    /** [syncSession] under the name that its compiled frame (StepContinuation) calls. */
    suspend fun syncAll(): SyncResult = syncSession()

    @Suppress("UNCHECKED_CAST")
    suspend fun syncSession(): SyncResult {
        // Without a stored session, nothing is refreshed and all three flags are false.
        val session = (lookup as SessionStore).current() ?: return SyncResult(false, false, false)
        var signedIn = false
        var userChanged = false
        try {
            val refresher = after as SessionRefresher
            val result = refresher.refresh(session, RefreshCallback(this, 1)) as RefreshResult
            val account = result.account
            val remoteUserId = account?.profile?.id
            if (account != null) {
                signedIn = true
                val localUserId = (head as suspend () -> String?).invoke()
                // A different stored user means another account signed in, so local user data is
                // cleared first. For example, local "a" and remote "b" clear the data, set
                // userChanged and then save "b".
                if (localUserId != null && localUserId != remoteUserId) {
                    (before as suspend () -> Any?).invoke()
                    userChanged = true
                }
                // The id is saved whenever it differs, including when there was no local id (first
                // sign-in, with no clearing) and when the remote profile has no id.
                if (localUserId != remoteUserId) {
                    (tail as suspend (String?) -> Any?).invoke(remoteUserId)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the catch-all below does not swallow coroutine
            // cancellation.
            throw e
        } catch (e: Exception) {
            // A failed first refresh still lets the second one run.
        }
        var refreshed = false
        try {
            val latest = (lookup as SessionStore).current()
            // The store is read again because the first refresh may have replaced the session; the
            // original session is used only if none is stored now.
            val target = latest ?: session
            val refresher = after as SessionRefresher
            refresher.refresh(target, RefreshCallback(this, 0))
            // refreshed is true only when the second refresh returns without an exception.
            refreshed = true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Reported through the third flag of the result.
        }
        return SyncResult(signedIn, userChanged, refreshed)
    }

    suspend fun updateDownload(id: Long, status: String?, filePath: String?, updatedAt: Long): Any? {
        val callable = UpdateCallable(this, status, filePath, updatedAt, id)
        // Runs UpdateCallable inside a transaction, as the true argument asks; it sets status,
        // path and timestamp on row id.
        return CoroutinesRoom.execute(holder as RoomDatabase, true, callable)
    }

    /**
     * The download DAO (the database constructor): downloaded movies and episodes. The statements are
     * keys (6: the status), head (7: the progress), tail (8: done), before (9: running ones back in
     * the queue) and after (10: delete one); lookup is the insert adapter.
     */
    val database: RoomDatabase get() = holder as RoomDatabase

    /** The database, under the names that the download manager and the download task read. */
    val db: RoomDatabase get() = database
    /**
     * Only the database constructor assigns this, and only for a non-null database.
     */
    lateinit var channelDao: RoomDatabase

    /** The download DAO's insert adapter and statements (lookup, keys to after), under the names that its Java callables read. */
    @JvmField var sourceDao: Any? = null
    @JvmField var client: Any? = null
    @JvmField var pending: Any? = null
    @JvmField var updates: Any? = null
    @JvmField var toAdd: Any? = null
    @JvmField var toRemove: Any? = null

    /**
     * DatabaseTask variant 1 runs the insert in a transaction; its result is cast to Long, the id
     * of the new row.
     */
    suspend fun insert(download: DownloadEntity): Long =
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 1, download)) as Long

    suspend fun findDownloadById(id: Long): DownloadEntity? = findById(id)

    /**
     * getDownload returns Any?, so the cast fails if the callable maps the row to another type.
     */
    suspend fun findById(id: Long): DownloadEntity? = getDownload(id) as DownloadEntity?

    /** Sets the status and failure of download [id]. */
    suspend fun observeByUrl(id: Long, status: String, failure: String?, updatedAt: Long) {
        updateDownload(id, status, failure, updatedAt)
    }

    /** Puts every RUNNING download back in the queue; returns how many there were. */
    suspend fun requeueRunning(updatedAt: Long): Int =
        CoroutinesRoom.execute(database, true, QueryOrDeleteCallable(this, updatedAt, 0)) as Int

    suspend fun delete(id: Long) {
        // The same callable with variant 1 deletes the download with this id.
        CoroutinesRoom.execute(database, true, QueryOrDeleteCallable(this, id, 1))
    }

    @Suppress("UNCHECKED_CAST")
    fun initializeAnimation(item: MeasuredItem) {
        val itemInfos = holder as LinkedHashMap<Any?, ItemInfo>
        itemInfos.getValue(item.key)
        throw NullPointerException()
    }

    companion object {

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun failImport(repository: ChannelRepository, sourceId: Long, generation: Int, error: String?) {
            repository.deleteGeneration(generation, sourceId)
            (repository.lookup as SourceDao).setError(error, sourceId)
            (repository.tail as MutableStateFlow<ImportProgress?>).value = null
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun importChannels(
            repository: ChannelRepository,
            sourceId: Long,
            url: String,
            generation: Int,
            batchSize: Int,
            deduplicate: Boolean,
            job: Job?
        ): ImportResult {
            // The capacity starts at 16 and doubles until it reaches 8192 (16 × 2⁹), so the
            // duplicate-hash table always gets 8192 slots.
            val seen = HashTable(12, '\u0000')
            var capacity = 16
            while (capacity < 8192) {
                capacity = capacity shl 1
            }
            seen.hashes = LongArray(capacity)
            seen.occupied = BooleanArray(capacity)
            val groups = HashMap<Any?, Any?>()
            val batch = ArrayList<Channel>(batchSize)
            // The counters are Ref boxes so that LineHandler can update them while this method
            // still reads the final totals afterwards.
            val inserted = Ref.IntRef()
            val skipped = Ref.IntRef()
            val parsed = Ref.IntRef()
            val duplicates = Ref.IntRef()
            val addedByKind = EnumMap<ChannelKind, Int>(ChannelKind::class.java)
            val skippedByKind = EnumMap<ChannelKind, Int>(ChannelKind::class.java)
            // Every kind starts at 0, so both statistics maps list all kinds, even those the
            // playlist never contains.
            for (kind in ChannelKind.entries) {
                addedByKind[kind] = 0
                skippedByKind[kind] = 0
            }
            val title = Ref.ObjectRef<String?>()
            val lineNumber = Ref.IntRef()
            val handler = LineHandler(
                title, deduplicate, skipped, parsed, addedByKind, seen, duplicates, skippedByKind,
                groups, batch, repository, sourceId, generation, lineNumber, batchSize, inserted, job
            )
            val loader = repository.keys as PlaylistLoader
            // A remote URL goes over OkHttp; a local one is opened by the loader's openStream
            // function.
            if (!isLocalUri(url)) {
                val request = try {
                    Request.Builder()
                        .url(url)
                        .get()
                        .build()
                } catch (e: IllegalArgumentException) {
                    // Request.Builder.url throws IllegalArgumentException for a malformed URL,
                    // which is reported as an invalid URL.
                    throw InvalidUrlException(url)
                }
                try {
                    (loader.client as OkHttpClient).newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                            // Any non-2xx response ends the import with its status code, and no
                            // line is parsed.
                            throw HttpStatusException(response.code)
                        }
                        val source = response.body?.source()
                        handler.invoke(
                            if (source != null) SourceLineSequence(source).constrainOnce() else emptySequence()
                        )
                    }
                } catch (e: SocketTimeoutException) {
                    // These catches must stay in this order: SocketTimeoutException and
                    // UnknownHostException are both IOExceptions and would otherwise be caught by
                    // the last clause.
                    throw RequestTimeoutException()
                } catch (e: UnknownHostException) {
                    throw NetworkException(e)
                } catch (e: IOException) {
                    throw NetworkException(e)
                }
            } else {
                val stream: InputStream? = try {
                    // When the loader has no openStream function, or when it returns null, the
                    // stream is null and the URL is rejected below.
                    val openStream = loader.openStream as ((String) -> InputStream?)?
                    openStream?.invoke(url)
                } catch (e: IOException) {
                    throw NetworkException(e)
                } catch (e: SecurityException) {
                    throw NetworkException(e)
                }
                if (stream == null) {
                    throw InvalidUrlException(url)
                }
                val reader = InputStreamReader(stream, Charsets.UTF_8)
                // The file is read as UTF-8 with an 8192-character buffer, and use closes the
                // reader and the stream after the handler finishes.
                BufferedReader(reader, 8192).use { bufferedReader ->
                    handler.invoke(bufferedReader.lineSequence())
                }
            }
            // Writes the last partial batch; an empty batch returns at once from flushBatch.
            flushBatch(batch, repository, inserted, sourceId, job)
            val insertedCount = inserted.element
            val skippedCount = skipped.element
            // The inserted and skipped counts appear both at the top level and inside ImportStats;
            // the title is whatever the handler stored, possibly null.
            return ImportResult(
                insertedCount,
                skippedCount,
                title.element,
                ImportStats(
                    parsed.element,
                    insertedCount,
                    duplicates.element,
                    skippedCount,
                    addedByKind.toMap(),
                    skippedByKind.toMap()
                )
            )
        }

        // Writes the pending channels, stores the running count on the source and publishes the progress.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun flushBatch(
            batch: ArrayList<Channel>,
            repository: ChannelRepository,
            inserted: Ref.IntRef,
            sourceId: Long,
            job: Job?
        ) {
            // An empty batch writes nothing and publishes no progress.
            if (batch.isEmpty()) {
                return
            }
            val channelDao = repository.holder as ChannelDao
            val channelDatabase = channelDao.database as RoomDatabase
            channelDatabase.assertNotSuspendingTransaction()
            // The whole batch goes into one transaction, so either all of its rows commit or none
            // do.
            channelDatabase.beginTransaction()
            try {
                (channelDao.insertAdapter as InsertAdapter).insert(batch)
                channelDatabase.setTransactionSuccessful()
            } finally {
                channelDatabase.endTransaction()
            }
            // The count is cumulative: two batches of 500 leave 1000, which is then stored on the
            // source.
            inserted.element += batch.size
            batch.clear()
            val count = inserted.element
            val sourceDao = repository.lookup as SourceDao
            val sourceDatabase = sourceDao.database
            sourceDatabase.assertNotSuspendingTransaction()
            val statement = sourceDao.updateCountStatement
            val stmt = statement.acquire()
            // Binds the running count and then the source id, in the order that the shared update
            // statement expects.
            stmt.bindLong(1, count.toLong())
            stmt.bindLong(2, sourceId)
            try {
                sourceDatabase.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    sourceDatabase.setTransactionSuccessful()
                } finally {
                    sourceDatabase.endTransaction()
                }
            } finally {
                statement.release(stmt)
            }
            val progress = ImportProgress(inserted.element, sourceId, true)
            (repository.tail as MutableStateFlow<ImportProgress?>).value = progress
            // Checked after each committed batch, so a cancelled job stops the import between
            // batches by throwing CancellationException.
            job?.ensureActive()
        }
    }
}
