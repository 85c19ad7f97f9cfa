package app.media2

import android.app.ActivityManager
import android.content.Context
import android.os.CancellationSignal
import android.os.Debug
import app.auth2.EpisodeInfo
import app.auth2.SeriesSummary
import app.download.buildEpisodeDownload
import app.download.episodeTitle
import app.watch.WatchTarget
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.Callable
import java.util.regex.Pattern
import app.watch2.EpisodeDownload
import kotlinx.coroutines.flow.Flow

object AppUtils {
    /** Room's CoroutinesRoom.execute in a transaction, under the lost name that the download cleanup calls. */
    @JvmStatic
    suspend fun <R> executeSuspending(db: RoomDatabase, callable: Callable<R>): R = CoroutinesRoom.execute(db, true, callable)

    /** The same, under the lost name that the playlist store's and the watch repository's writes call (the latter hand the database as the AesCmac DAO's untyped field). */
    @JvmStatic
    suspend fun <R> executeRoomCallSuspend(db: Any, callable: Callable<R>): R = CoroutinesRoom.execute(db as RoomDatabase, true, callable)

    /** Room's CoroutinesRoom.execute of a read outside a transaction, under the lost name that the download task calls. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun <R> executeRoomQuerySuspend(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): R =
        CoroutinesRoom.execute(db, false, signal, callable) as R

    /** The same for a count, under the lost name that the watch repository's favourite toggle calls. */
    @JvmStatic
    suspend fun executeRoomCall(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): Number = executeRoomQuerySuspend(db, signal, callable)

    /** The same for the pending favourites' rows (PlaylistStoreKt.excludePendingFavorites), which a list answers. */
    @JvmStatic
    suspend fun executeRoomCall(db: RoomDatabase, signal: CancellationSignal, callable: app.data.ChannelListQuery): Any? = executeRoomQuerySuspend(db, signal, callable)

    /** Room's CoroutinesRoom.createFlow outside a transaction, under the lost name that the watch repository calls. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <R> createRoomFlow(db: RoomDatabase, tables: Array<String>, callable: Callable<*>): Flow<R> =
        CoroutinesRoom.createFlow(db, false, tables, callable) as Flow<R>

    /** The same flow untyped, under the lost name that the radio's station seeding calls. */
    @JvmStatic
    fun createFlow(db: RoomDatabase, tables: Array<String>, callable: Callable<*>): Flow<Any?> =
        CoroutinesRoom.createFlow(db, false, tables, callable)

    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): R = executeRoomQuerySuspend(db, signal, callable)

    /** The same, under the lost name that AesCmac's progress query calls. */
    @JvmStatic
    suspend fun <R> runQuery(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): R = executeRoomQuerySuspend(db, signal, callable)

    /** An episode's download ([buildEpisodeDownload]), under the lost name that a season's download (app.ui.LoadItemsAction) calls. */
    @JvmStatic
    fun buildEpisodeItem(series: SeriesSummary, showNumbers: Boolean, episode: EpisodeInfo): EpisodeDownload = buildEpisodeDownload(series, showNumbers, episode)

    /**
     * An episode of the account's [series] as its watched mark saves it (app.ui.LoadMediaAction): keyed by its stream
     * reference in [scope] (the account's "talmevio" without one), titled as its download is.
     */
    @JvmStatic
    fun buildSearchResult(scope: String?, showNumbers: Boolean, series: SeriesSummary?, episode: EpisodeInfo): WatchTarget =
        WatchTarget(scope ?: "talmevio", episode.channelRef, "EPISODE", episodeTitle(episode, showNumbers), series?.coverUrl,
            series?.category, series?.seriesId, series?.name, episode.season, episode.episode)

    /**
     * Strips diacritics so "Asu nare" matches "Åsu nare".
     */
    @JvmStatic
    fun normalizeForSearch(text: String): String {
        var stripped = Normalizer.normalize(text.lowercase(Locale.ROOT), Normalizer.Form.NFD)
        // NFD splits "Å" into "A" plus a combining ring, and dropping the mark leaves "a".
        stripped = stripped.filterNot { it.category == CharCategory.NON_SPACING_MARK }
        // Replace any character that isn't a letter or digit with a space
        val cleaned = stripped.map { if (it.isLetterOrDigit()) it else ' ' }.joinToString("").trim()
        
        // Collapse multiple spaces into a single space
        val pattern = Pattern.compile("\\s+")
        val matcher = pattern.matcher(cleaned)
        return matcher.replaceAll(" ")
    }

    /**
     * Lowercases, strips diacritics and turns each run of non-alphanumeric characters into a single space.
     * "Åsu nåre" → "asu nare"
     * "L.A. Ink" → "l a ink"
     */
    @JvmStatic
    fun slugify(name: String): String {
        val stripped = Normalizer.normalize(name.lowercase(Locale.ROOT), Normalizer.Form.NFD)
        val cleaned = stripped.filterNot { it.category == CharCategory.NON_SPACING_MARK }
        
        val builder = java.lang.StringBuilder(cleaned.length)
        // Starting as true drops leading separators. Each later run of separators emits one space,
        // so trim only removes a trailing one.
        var prevSpace = true
        for (c in cleaned) {
            if (c.isLetterOrDigit()) {
                builder.append(c)
                prevSpace = false
            } else if (!prevSpace) {
                builder.append(' ')
                prevSpace = true
            }
        }
        return builder.toString().trim()
    }

    @JvmStatic
    fun hexToBytes(s: String): ByteArray {
        // An empty string yields an empty array.
        if (s.length % 2 != 0) {
            throw IllegalArgumentException("Expected a string of even length")
        }
        val bytes = ByteArray(s.length / 2)
        for (i in bytes.indices) {
            val high = Character.digit(s[i * 2], 16)
            val low = Character.digit(s[i * 2 + 1], 16)
            if (high == -1 || low == -1) {
                throw IllegalArgumentException("input is not hexadecimal")
            }
            // For example, "ff" gives 15*16+15 = 255, which toByte() stores as -1.
            bytes[i] = ((high shl 4) + low).toByte()
        }
        return bytes
    }

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        val hexArray = "0123456789abcdef".toCharArray()
        for (i in bytes.indices) {
            // A byte sign-extends when widened, so mask it to 0..255. For example, byte -1 becomes
            // 255, which gives "ff".
            val v = bytes[i].toInt() and 0xFF
            hexChars[i * 2] = hexArray[v ushr 4]
            hexChars[i * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    @JvmStatic
    fun memoryInfo(context: Context): String {
        val runtime = Runtime.getRuntime()
        val usedMb = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L
        val maxMb = runtime.maxMemory() / 1048576L
        
        val nativeHeap = Debug.getNativeHeapAllocatedSize() / 1048576L
        
        val memInfo = ActivityManager.MemoryInfo()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Without the service, memInfo keeps its defaults: 0 MB free and not low.
        am?.getMemoryInfo(memInfo)
        val availSys = memInfo.availMem / 1048576L
        val isLow = if (memInfo.lowMemory) "YES" else "no"
        
        return "heap ${usedMb}/${maxMb} MB, native ${nativeHeap} MB, system free ${availSys} MB (low-memory: $isLow)"
    }

    @JvmStatic
    fun checkIndex(index: Int, list: List<*>) {
        val size = list.size
        // An empty list rejects every index.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
        }
    }

    @JvmStatic
    fun checkRangeBounds(fromIndex: Int, toIndex: Int, list: List<*>) {
        val size = list.size
        when {
            fromIndex > toIndex -> throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            fromIndex < 0 -> throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            // toIndex equal to size is allowed because it is exclusive. fromIndex equal to toIndex
            // is an empty range.
            toIndex > size -> throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
        }
    }

    @JvmStatic
    fun packFloatPair(f1: Float, f2: Float): Long {
        // Mask the low half to 32 bits because a negative float's bits sign-extend as a Long and
        // would overwrite the high half. For example, -1.0f is 0xBF800000. Raw bits keep NaN
        // payloads unchanged.
        return (java.lang.Float.floatToRawIntBits(f1).toLong() shl 32) or 
               (java.lang.Float.floatToRawIntBits(f2).toLong() and 0xFFFFFFFFL)
    }
}
