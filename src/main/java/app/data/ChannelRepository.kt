package app.data

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.collection.HashTable
import app.common.offsetOf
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
import app.db.SqlStatement
import java.util.concurrent.CancellationException

/**
 * Each constructor gives the same seven fields a different role: layout bookkeeping, session sync,
 * or Room statements; the playlist import role moved to app.playlist.PlaylistImporter. Each method
 * casts the fields to the types its own constructor stored, so calling it on an instance built by
 * another constructor fails with a ClassCastException.
 */
class ChannelRepository {

    @JvmField
    val holder: Any?

    @JvmField
    var lookup: Any? = null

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
        // Scratch collections for the layout role, reused on every measure pass.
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
        // The refresher is built from the same API and store passed in.
        after = SessionRefresher(api, sessionStore)
    }

    constructor(database: RoomDatabase?) {
        holder = database
        lookup = InsertAdapter(database, 1)
        keys = SqlStatement(database, 6)
        head = SqlStatement(database, 7)
        tail = SqlStatement(database, 8)
        before = SqlStatement(database, 9)
        after = SqlStatement(database, 10)
        SqlStatement(database, 11)
    }

    suspend fun getDownload(id: Long): Any? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE id = ?", 1)
        query.bindLong(1, id)
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        val signal = CancellationSignal()
        val callable = QueryCallable(this, query, 2)
        // false: the read runs outside a transaction.
        return CoroutinesRoom.execute(holder as RoomDatabase, false, signal, callable)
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
        // The previous map is kept so items entering the view can be ordered by where they were
        // before.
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
        // With nothing tracked there is nothing to animate, so the map resets to empty.
        if (itemInfos.isEmpty()) {
            itemInfos.clear()
            lookup = EmptyKeyIndexMap
            return
        }
        val firstItem = positionedItems.firstOrNull()
        if (firstItem != null) {
            val firstIndex = firstItem.index
        }
        val mainAxisLayoutSize = if (isVertical) layoutHeight else layoutWidth
        if (isVertical) {
            offsetOf(0, consumedScroll)
        } else {
            offsetOf(consumedScroll, 0)
        }
        // Animations start in the lookahead pass, or in the main pass when no lookahead ran.
        val shouldAnimate = isLookingAhead || !hasLookaheadOccurred
        val movingAwayKeys = keys as LinkedHashSet<Any?>
        // Starts from every tracked key. Keys still positioned are removed below, leaving the ones
        // that left the visible range.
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
        if (shouldAnimate && previousKeyIndexMap != null) {
            if (movingInFromStart.size > 1) {
                movingInFromStart.sortWith(IndexComparator(previousKeyIndexMap, 2))
            }
            if (movingInFromStart.size > 0) {
                val item = movingInFromStart[0]
                // An item entering from the start is placed one own size before zero. For example,
                // a size of 40 gives -40.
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
        val iterator = movingAwayKeys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // -1 means the key is gone from the data, so its info is dropped instead of animated
            // out.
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
        // Items leaving toward the start stack backwards. Sizes 30 then 20 give offsets -30 and
        // -50 from the start edge, or from the first item's offset in lookahead.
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
        var accumulatedAfter = 0
        for (i in 0 until movingAwayToEnd.size) {
            val item = movingAwayToEnd[i]
            // The offset is taken before the item's own size is added. With a layout size of 800
            // and sizes 30 then 20, the offsets are 800 and 830.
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
        // The last item here has the lowest offset, so reversing puts the list in main-axis order
        // before it is prepended.
        movingAwayToStart.reverse()
        positionedItems.addAll(0, movingAwayToStart)
        positionedItems.addAll(movingAwayToEnd)
        // These collections are reused fields, so they are emptied for the next pass.
        movingInFromStart.clear()
        movingInFromEnd.clear()
        movingAwayToStart.clear()
        movingAwayToEnd.clear()
        movingAwayKeys.clear()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun syncSession(): SyncResult {
        // With no current session nothing is refreshed and all three flags are false.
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
                // A stored id that differs from the remote one means another account signed in, so
                // local data is cleared first. A null stored id only gets the new id saved,
                // without clearing.
                if (localUserId != null && localUserId != remoteUserId) {
                    (before as suspend () -> Any?).invoke()
                    userChanged = true
                }
                // Saving comes after clearing so the clear cannot wipe the id just written. When
                // the profile has no id, the saved value is null.
                if (localUserId != remoteUserId) {
                    (tail as suspend (String?) -> Any?).invoke(remoteUserId)
                }
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown so the broad Exception handler below never
            // swallows it.
            throw e
        } catch (e: Exception) {
            // A failed first refresh still lets the second one run.
        }
        var refreshed = false
        try {
            val latest = (lookup as SessionStore).current()
            // The first refresh may have replaced the stored session, so the newest one is
            // refreshed. If none is stored, the original is used.
            val target = latest ?: session
            val refresher = after as SessionRefresher
            refresher.refresh(target, RefreshCallback(this, 0))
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
        // true: the update runs inside a transaction.
        return CoroutinesRoom.execute(holder as RoomDatabase, true, callable)
    }

    @Suppress("UNCHECKED_CAST")
    fun initializeAnimation(item: MeasuredItem) {
        val itemInfos = holder as LinkedHashMap<Any?, ItemInfo>
        itemInfos.getValue(item.key)
        throw NullPointerException()
    }
}
