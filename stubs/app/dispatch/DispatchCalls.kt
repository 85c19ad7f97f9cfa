@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // a scatter set's elements and metadata are @PublishedApi internal

// Lost member names that app.dispatch.ActionDispatcher calls, each pointed at the real API: Okio's file handle and
// buffered source reads (kind 14, Okio's resource file system roots), the lazy list's last visible item (kind 2), the
// movie detail's state flow (kind 4: MovieListViewModel's `_state`, Kotlin's StateFlowImpl.updateState(expected, new)),
// the update's download percentage (kind 11), a saver's save (kind 27), Room's statement compile (kind 28) and a scatter
// set's slots and clear (the last kind); and TextBlock, a stand-in for the lost class whose input service and text host
// kind 0 reads (not identified).
package app.dispatch

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.search.MovieListViewModel
import app.update.Downloading
import kotlinx.coroutines.flow.MutableStateFlow
import okio.BufferedSource
import okio.FileHandle
import okio.Source

class TextBlock(@JvmField val inputService: Any?, @JvmField val host: Any?)

internal fun FileHandle.u(): Long = size()
internal fun FileHandle.y(offset: Long): Source = source(offset)
internal fun BufferedSource.q(): Int = readIntLe()
internal fun BufferedSource.a(): Short = readShortLe()
internal fun BufferedSource.z(): Long = readLongLe()
internal fun BufferedSource.h(byteCount: Long) = skip(byteCount)
internal fun BufferedSource.b(byteCount: Int): String = readUtf8(byteCount.toLong())

internal fun LazyListState.layoutInfo(): LazyListLayoutInfo = layoutInfo
internal val LazyListLayoutInfo.items: List<LazyListItemInfo> get() = visibleItemsInfo
internal val LazyListItemInfo.position: Int get() = index

internal val MovieListViewModel.mutableState get() = _state

/** A null [expected] sets the value; else it is set only while the flow holds [expected]. */
internal fun <T> MutableStateFlow<T>.setCurrentValue(expected: T?, value: T): Boolean =
    if (expected == null) {
        this.value = value
        true
    } else {
        compareAndSet(expected, value)
    }

internal fun Downloading.getProgressPercent(): Int = progressPercent

internal fun Saver<Any?, Any>.bind(scope: SaverScope, value: Any): Any? = with(this) { scope.save(value) }

internal fun RoomDatabase.lookup(sql: String): SupportSQLiteStatement = compileStatement(sql)

internal val MutableScatterSet<Any?>.b: Array<Any?> get() = elements
internal val MutableScatterSet<Any?>.a: LongArray get() = metadata
internal fun MutableScatterSet<Any?>.b() = clear()
