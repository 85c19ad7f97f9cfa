// Lost member names of the library classes that DataHolder2 and MultiTypeHolder call (Room's query, ArchTaskExecutor,
// WorkManager's SettableFuture and failed state, SimpleArrayMap, OkHttp's client, call, request
// builder and response, the RecyclerView record pool, Guava's list builder, Tink's primitive wrapper and constructor,
// Media3's TrackIdGenerator and Format, androidx.collection's MutableLongList), each forwarding to
// the real member.
package app.media2

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.collection.MutableLongList
import androidx.room.RoomSQLiteQuery
import androidx.work.Operation
import androidx.work.impl.utils.futures.SettableFuture
import androidx.collection.SimpleArrayMap
import androidx.core.util.Pools
import androidx.media3.common.Format
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import com.google.common.collect.ImmutableList
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.PrimitiveWrapper
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

fun <K, V> SimpleArrayMap<K, V>.c(key: K): Int = indexOfKey(key)

fun <K, V> SimpleArrayMap<K, V>.i(index: Int): V = valueAt(index)

fun <K, V> SimpleArrayMap<K, V>.g(index: Int): V = removeAt(index)

fun OkHttpClient.Builder.b(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = connectTimeout(timeout, unit)

fun OkHttpClient.Builder.c(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = readTimeout(timeout, unit)

fun OkHttpClient.b(request: Request): Call = newCall(request)

fun Call.f(): Response = execute()

fun Request.Builder.l(url: String): Request.Builder = url(url)

fun Request.Builder.g(): Request.Builder = get()

fun Request.Builder.b(): Request = build()

fun Response.c(): Boolean = isSuccessful

val Response.w: Int get() = code

val Response.z: ResponseBody? get() = body

fun ResponseBody.a() = byteStream()

fun <T : Any> Pools.Pool<T>.g(instance: T): Boolean = release(instance)

fun <E : Any> ImmutableList.Builder<E>.c(element: E): ImmutableList.Builder<E> = add(element)

fun PrimitiveWrapper<*, *>.c(): Class<*> = primitiveClass

val PrimitiveConstructor<*, *>.a: Class<*> get() = keyClass

val PrimitiveConstructor<*, *>.b: Class<*> get() = primitiveClass

fun TrackIdGenerator.a() = generateNewId()

fun TrackIdGenerator.b() {
    formatId
}

val TrackIdGenerator.d: Int get() = trackId

val TrackIdGenerator.e: String get() = formatId

val Format.q: List<ByteArray> get() = initializationData

fun MutableLongList.b(element: Long) = add(element)

fun RoomSQLiteQuery.Companion.a(sql: String, argumentCount: Int): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)

fun RoomSQLiteQuery.n(index: Int) = bindNull(index)

fun RoomSQLiteQuery.H(value: String, index: Int) = bindString(index, value)

fun RoomSQLiteQuery.b() = release()

fun ArchTaskExecutor.t(runnable: Runnable) = postToMainThread(runnable)

fun SettableFuture<Any?>.j(value: Any?) = set(value)

fun SettableFuture<Any?>.k(error: Throwable) = setException(error)

val Operation.State.FAILURE.h: Throwable get() = throwable

/** Guava's list builder's build (`h`). */
fun <E> ImmutableList.Builder<E>.h(): ImmutableList<E> = build()

/** Compose's TextRange as its packed value (`a`: start and end in a Long, as `b_2.l` packs them). */
val androidx.compose.ui.text.TextRange.a: Long get() = util.ListUtil.packInts(start, end)

/** TextFieldValue's selection as its packed value (`b`). */
val androidx.compose.ui.text.input.TextFieldValue.b: Long get() = selection.a

/** Compose's PartialGapBuffer's length (`v()`). */
@OptIn(androidx.compose.ui.text.InternalTextApi::class)
fun androidx.compose.ui.text.input.PartialGapBuffer.v(): Int = length
