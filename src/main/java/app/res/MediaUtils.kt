/*
 * Collects unrelated helpers: Room cursor column lookup with fallbacks, overflow-aware Long
 * arithmetic and rounding, packing two Ints into one Long, binary searches over paragraph lists,
 * date and time formatting, lazily cached vector icons and the Compose side navigation column.
 * Top-level functions add a Poly1305 tag computation built on little-endian 32-bit read and write
 * helpers, lenient JsonReader readers, a Media3 Format description with AVC profile decoding,
 * programme progress, and Long division under a chosen RoundingMode. The only shared state is the
 * three icon caches, each filled on first read and reused afterwards. Three companion functions
 * simply forward to top-level functions of the same name.
 */
package app.res

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.LibraryBooks
import androidx.compose.material.icons.filled.Album
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.media3.common.Format
import androidx.media3.datasource.DataSpec
import app.playlist2.NowNextProgramme
import app.ui.ConnectionState
import app.ui.DrawerToolRow
import app.ui.LocalUiScale
import app.ui2.AppColors
import java.math.RoundingMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.min

/**
 * Subclasses supply the abstract operations below; the companion holds the static helpers, which
 * need no instance.
 */
abstract class MediaUtils {
    abstract fun createSignal(config: D3.n_2): D3.d_2
    abstract fun createWaiter(config: D3.n_2): D3.m_2
    abstract fun linkWaiters(waiterA: D3.m_2, waiterB: D3.m_2)
    abstract fun setWaiterThread(waiter: D3.m_2, value: Thread)

    // Atomic utilities
    abstract fun compareAndSetFirst(config: D3.n_2, expect: D3.d_2?, update: D3.d_2?): Boolean
    abstract fun compareAndSetValue(config: D3.n_2, expect: Any?, update: Any?): Boolean
    abstract fun compareAndSetLast(config: D3.n_2, expect: D3.m_2?, update: D3.m_2?): Boolean

    companion object {
        /** The programme's elapsed fraction (the top-level [app.res.progressFraction]) as the live info row (ContentSection) calls it. */
        @JvmStatic
        fun progressFraction(programme: NowNextProgramme, nowEpochMs: Long): Float = app.res.progressFraction(programme, nowEpochMs)

        /** The play icon, as a series' detail reads it. */
        @JvmStatic
        fun playIcon(): ImageVector = androidx.compose.material.icons.Icons.Filled.PlayArrow

        /** The file's JSON readers under the class's name, as XtreamClient calls them. */
        fun readNullableString(reader: JsonReader): String? = app.res.readNullableString(reader)

        fun readNullableInt(reader: JsonReader): Int? = app.res.readNullableInt(reader)

        /**
         * Tries three lookups in turn, from cheapest to most lenient, and only builds the error
         * text once all have failed. For example, with name "id" it tries "id", then "`id`", then
         * on SDK 25 and lower a suffix match such as "t.id".
         */
        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            val index = c.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            // Some cursors report quoted names, so a backticked copy of the name is also accepted.
            val escapedIndex = c.getColumnIndex("`$name`")
            if (escapedIndex >= 0) {
                return escapedIndex
            }

            // Returns -1 on newer SDKs, so this step only matters on old platform versions.
            val columnIndex = getColumnIndex(c, name)

            if (columnIndex >= 0) {
                return columnIndex
            }

            // Column names are gathered only for the exception message; if reading them fails, the
            // message falls back to "unknown" rather than masking the original problem with a
            // second exception.
            val availableColumns = try {
                val cols = c.columnNames
                val builder = StringBuilder()
                var count = 0
                for (col in cols) {
                    if (++count > 1) {
                        builder.append(", ")
                    }
                    builder.append(col)
                }
                builder.toString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            // Thrown when none of the three lookups found the column, so callers never receive a
            // negative index.
            throw IllegalArgumentException(
                "column '$name' does not exist. Available columns: $availableColumns",
            )
        }

        // Older SQLite versions may report columns as "table.column", so match on the suffix.
        private fun getColumnIndex(c: Cursor, name: String): Int {
            // Skipped above SDK 25, where the extra lookup is not performed.
            if (Build.VERSION.SDK_INT > 25) {
                return -1
            }
            // An empty name would turn the patterns into "." and "`", which match almost any
            // qualified column, so it is rejected first.
            if (name.isEmpty()) {
                return -1
            }
            val endsWithPattern = ".$name"
            val endsWithPatternBacktick = ".$name`"
            val columnNames = c.columnNames
            for (i in columnNames.indices) {
                val columnName = columnNames[i]
                val strippingPeriodLength: Int = columnName.length - name.length
                // A match needs at least one prefix character plus the period, so columns shorter
                // than name + 2 are skipped; "t.id" against "id" gives 4 - 2 = 2 and is checked.
                if (strippingPeriodLength < 2) {
                    continue
                }
                if (columnName.endsWith(endsWithPattern)) {
                    return i
                }
                // A quoted qualified name such as "`t.id`" must both start with a backtick and end
                // with ".id`".
                if (columnName[0] == '`' && columnName.endsWith(endsWithPatternBacktick)) {
                    return i
                }
            }
            return -1
        }

        // Binary GCD; both arguments must be non-negative.
        fun gcd(x: Long, y: Long): Long {
            a.a_2.g("a", x)
            a.a_2.g("b", y)
            // Zero is the identity for gcd, so either zero argument returns the other; gcd(0, 0)
            // is 0.
            if (x == 0L) {
                return y
            }
            if (y == 0L) {
                return x
            }
            // Common factors of two are removed from both operands and restored once at the end by
            // shifting. Example: gcd(12, 18) gives xTwos = 2, xOdd = 3, yTwos = 1, yOdd = 9.
            val xTwos = x.countTrailingZeroBits()
            var xOdd = x shr xTwos
            val yTwos = y.countTrailingZeroBits()
            var yOdd = y shr yTwos
            // Each pass replaces the larger odd value by the odd part of the difference and the
            // smaller stays in yOdd, so both stay odd and positive until they meet.
            while (xOdd != yOdd) {
                // For 3 and 9: delta = -6, so minDeltaOrZero = -6, absDelta = 6, yOdd becomes 3
                // and xOdd becomes 6 >> 1 = 3, ending the loop.
                val delta = xOdd - yOdd
                // min(delta, 0) without branching
                val minDeltaOrZero = (delta shr 63) and delta
                // |delta|
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                yOdd += minDeltaOrZero
                xOdd = absDelta shr absDelta.countTrailingZeroBits()
            }
            // Restores the shared power of two: 3 shl min(2, 1) = 6, the gcd of 12 and 18.
            return xOdd shl min(xTwos, yTwos)
        }

        /**
         * Returns a DataSpec whose only field set is the parsed URI, naming the given local port
         * for an RTP source.
         */
        fun incomingRtpDataSpec(port: Int): DataSpec {
            val uri = Uri.parse("rtp://0.0.0.0:$port")
            return DataSpec(uri)
        }

        /**
         * Kotlin Byte is signed, so UTF-8 continuation bytes 0x80..0xBF read as -128..-65; any
         * value above -65 is a leading byte or plain ASCII.
         */
        fun isNotTrailingByte(value: Byte): Boolean = value > -65

        /**
         * Rejects any kind outside the three accepted values with IllegalArgumentException before
         * any string is built.
         */
        fun buildProxyStreamUrl(streamId: Int, proxyBaseUrl: String, kind: String, extension: String): String {
            require(kind == "live" || kind == "movie" || kind == "series") {
                "unknown stream kind \"$kind\" -- the real proxy only accepts \"live\"/\"movie\"/\"series\""
            }
            // All trailing slashes are removed so the joined path has exactly one slash; kind
            // "live", id 42 and extension "ts" give "<base>/stream/live/42.ts".
            val base = proxyBaseUrl.trimEnd('/')
            return "$base/stream/$kind/$streamId.$extension"
        }

        @Suppress("EXPOSED_PARAMETER_TYPE") // b0.p_2 is the ui module's internal FocusTargetNode
        fun focusOwnerState(node: b0.p_2): F.D_2 =
            ((s0.f.y(node) as t0.t_2).focusOwner as b0.e_2).c

        /**
         * NaN is rejected because it has no integer meaning; values beyond the Int range saturate
         * to Int.MAX_VALUE or Int.MIN_VALUE.
         */
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // The range check must come first, because Math.round on a Double returns a Long and
            // toInt would otherwise wrap large values.
            return if (value > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (value < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                // Math.round rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives
                // -2.
                Math.round(value).toInt()
            }
        }

        fun roundToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round on a Float already returns an Int and saturates at the Int bounds, so
            // only NaN needs a separate check.
            return Math.round(value)
        }

        /**
         * Multiplies two Longs, returning Long.MAX_VALUE or Long.MIN_VALUE instead of a wrapped
         * result when the true product does not fit.
         */
        fun saturatedMultiply(x: Long, y: Long): Long {
            // Counts leading sign bits of both operands; more than 65 means the magnitudes are
            // small enough that the product cannot overflow, so the fast path multiplies directly.
            val leadingZeros = x.countLeadingZeroBits() + x.inv().countLeadingZeroBits() +
                y.countLeadingZeroBits() + y.inv().countLeadingZeroBits()
            if (leadingZeros > 65) {
                return x * y
            }
            // Long.MAX_VALUE when the signs agree, Long.MIN_VALUE otherwise.
            val limit = ((x xor y) ushr 63) + Long.MAX_VALUE
            // Fewer than 64 sign bits means the product surely overflows; Long.MIN_VALUE times a
            // negative number also overflows because the result would be positive 2^63 or more.
            if ((leadingZeros < 64) or ((y == Long.MIN_VALUE) and (x < 0L))) {
                return limit
            }
            val result = x * y
            // In the borderline band the product is computed and checked by dividing back; for
            // example 2^32 * 2^31 passes, while 2^32 * 2^32 wraps to 0 and returns the limit.
            if (x != 0L && result / x != y) {
                return limit
            }
            return result
        }

        /**
         * Copies the whole text of the field value into a new ExtractedText for an input
         * connection, so the report always covers the full text from offset 0.
         */
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val extractedText = ExtractedText()
            val text = value.text
            extractedText.text = text
            extractedText.startOffset = 0
            extractedText.partialEndOffset = text.length
            // By the platform's definition, -1 here marks the report as the full text rather than
            // a partial change.
            extractedText.partialStartOffset = -1
            val selection = value.selection
            // min and max order the ends, so a selection made backwards is still reported with
            // start no greater than end.
            extractedText.selectionStart = selection.min
            extractedText.selectionEnd = selection.max
            // The single-line flag is set only while the text has no newline, so typing Enter
            // clears it on the next extraction.
            extractedText.flags = if (!value.text.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
            return extractedText
        }

        /**
         * Splits the packed value into its high and low 32-bit halves, in the layout packInts
         * produces, before passing them on.
         */
        fun convertIntPair(packed: Long): Long =
            android.support.v4.media.session.b_2.k((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())

        /**
         * x1 fills the high 32 bits and x2 the low 32 bits. The mask stops a negative x2 from
         * sign-extending over x1: packInts(1, -1) is 0x00000001FFFFFFFF, not -1.
         */
        fun packInts(x1: Int, x2: Int) =
            (x2.toLong() and 0xFFFFFFFF) or
                    (x1.toLong() shl 32)

        /**
         * Builds a Rect whose right and bottom are the top-left corner plus the size.
         */
        fun toRect(topLeft: Offset, size: Size) =
            Rect(
                topLeft.x,
                topLeft.y,
                topLeft.x + size.width,
                topLeft.y + size.height,
            )

        /**
         * Returns false whenever the node is detached or the check on the retrieved rect fails,
         * and only then compares coordinates.
         */
        fun isPointInside(d: Z.d_2, point: Offset): Boolean {
            if (!(d as X.p_2).node.isAttached) return false
            val rect = s0.f.w(d).P.b
            if (!rect.E()) return false
            val size = rect.v
            val pos = q0.W_2.j(rect)
            val left = pos.x
            val top = pos.y
            // The packed size holds width in its high 32 bits and height in its low 32 bits, as
            // packInts lays them out.
            val right = left + (size shr 32).toInt()
            val bottom = top + (size and 0xFFFFFFFF).toInt()
            // Both edges are inclusive, so a point exactly on the right or bottom border counts as
            // inside.
            return point.x in left..right &&
                    point.y in top..bottom
        }

        fun createNavController(context: Context): P2.D_2 {
            val controller = P2.D_2(context)
            val provider = controller.v
            provider.a(Q2.g_2(provider))
            controller.v.a(Q2.i_2())
            controller.v.a(Q2.o_2())
            return controller
        }

        /**
         * Records exception as suppressed on the receiver, skipping the case where both are the
         * same object, since Throwable.addSuppressed rejects self-suppression with
         * IllegalArgumentException.
         */
        fun Throwable.addSuppressedCompat(exception: Throwable) {
            if (this !== exception) {
                val sdkVersion = T4.a_2.a
                // Below SDK 19 the call goes through the optional function held in S4.a_2.a; when
                // that is null nothing is recorded.
                if (sdkVersion != null && sdkVersion < 19) {
                    S4.a_2.a?.invoke(this, exception)
                } else {
                    this.addSuppressed(exception)
                }
            }
        }

        /**
         * Adds two Longs and throws ArithmeticException instead of wrapping.
         */
        fun checkedAdd(x: Long, y: Long): Long {
            val result = x + y
            // Overflow is only possible when x and y share a sign and the result's sign differs;
            // Long.MAX_VALUE + 1 gives Long.MIN_VALUE, which fails both tests and throws.
            if (!(((x xor y) < 0L) or ((x xor result) >= 0L))) {
                throw ArithmeticException("overflow: checkedAdd($x, $y)")
            }
            return result
        }

        /**
         * Wraps Room.databaseBuilder with an extra check on the database file name.
         */
        fun <T : androidx.room.RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): androidx.room.RoomDatabase.Builder<T> {
            // isBlank also rejects whitespace-only names such as "  ", not only the empty string.
            require(!name.isBlank()) {
                "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
            }
            return androidx.room.Room.databaseBuilder(context, klass, name)
        }

        /**
         * Joins items with the separator between neighbours only; an empty list gives "" and one
         * item gives that item alone.
         */
        fun joinWithSeparator(separator: String, items: List<*>): String {
            val builder = StringBuilder()
            var count = 0
            for (i in 0 until items.size) {
                val item = items[i]
                // The counter puts the separator before every item except the first.
                if (++count > 1) {
                    builder.append(separator)
                }
                when (item) {
                    // A null item is appended through StringBuilder.append(CharSequence), which
                    // writes the text "null".
                    null -> builder.append(null as CharSequence?)
                    is CharSequence -> builder.append(item)
                    is Char -> builder.append(item)
                    else -> builder.append(item.toString())
                }
            }
            return builder.toString()
        }

        /**
         * Binary search over paragraphs sorted by character range, each covering the half-open
         * range [b, c). Returns the matching index, or -(insertion point + 1) when no paragraph
         * contains index.
         */
        fun findParagraphByIndex(index: Int, paragraphs: List<*>): Int {
            var low = 0
            var high = paragraphs.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = paragraphs[mid] as A0.m_2
                // A paragraph starting after index sends the search left; one ending at or before
                // index sends it right. With ranges [0,5) and [5,9), index 5 compares -1 against
                // the first and 0 against the second, giving 1.
                val comparison = if (paragraph.b > index) 1 else if (paragraph.c <= index) -1 else 0
                if (comparison < 0) {
                    low = mid + 1
                } else if (comparison > 0) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            // Miss example: with the same two paragraphs, index 12 ends with low = 2 and returns
            // -3.
            return -(low + 1)
        }

        /**
         * Same search as findParagraphByIndex, over the half-open line range [d, e) of each
         * paragraph; a miss returns -(insertion point + 1).
         */
        fun findParagraphByLineIndex(lineIndex: Int, paragraphs: ArrayList<*>): Int {
            var low = 0
            var high = paragraphs.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = paragraphs[mid] as A0.m_2
                val comparison = if (paragraph.d > lineIndex) 1 else if (paragraph.e <= lineIndex) -1 else 0
                if (comparison < 0) {
                    low = mid + 1
                } else if (comparison > 0) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return -(low + 1)
        }

        /**
         * Same search over the vertical span [f, g) of each paragraph, so a y exactly on a
         * boundary belongs to the lower paragraph.
         */
        fun findParagraphByY(paragraphs: ArrayList<*>, y: Float): Int {
            var low = 0
            var high = paragraphs.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = paragraphs[mid] as A0.m_2
                val comparison = if (paragraph.f > y) 1 else if (paragraph.g <= y) -1 else 0
                if (comparison < 0) {
                    low = mid + 1
                } else if (comparison > 0) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return -(low + 1)
        }

        // Calls action for every non-empty paragraph that intersects the range.
        fun forEachParagraphInRange(paragraphs: List<*>, range: TextRange, action: (A0.m_2) -> Unit) {
            // Starts at the paragraph holding the range start, then walks forward in list order.
            var paragraphIndex = findParagraphByIndex(range.min, paragraphs)
            val size = paragraphs.size
            while (paragraphIndex < size) {
                val paragraph = paragraphs[paragraphIndex] as A0.m_2
                // Paragraphs are sorted, so the first one starting at or after range.max ends the
                // walk; a collapsed range therefore visits nothing.
                if (paragraph.b >= range.max) {
                    break
                }
                // Empty paragraphs, where start equals end, are passed over without calling
                // action.
                if (paragraph.b != paragraph.c) {
                    action(paragraph)
                }
                paragraphIndex++
            }
        }

        /**
         * Walks the chain produced by the next function from the given seed until the function
         * returns null, and returns the last element reached. A null seed gives an empty sequence,
         * so the NoSuchElementException below is thrown.
         */
        val P2.A_2.findLastItem: P2.y_2
            get() {
                @Suppress("UNCHECKED_CAST")
                val iterator = generateSequence(
                    o(D, true),
                    P2.b_2.A as (P2.y_2) -> P2.y_2?,
                ).iterator()
                // Only a null starting value makes the sequence empty; otherwise at least the seed
                // itself is returned.
                if (!iterator.hasNext()) {
                    throw NoSuchElementException("Sequence is empty.")
                }
                var last: P2.y_2
                do {
                    last = iterator.next()
                } while (iterator.hasNext())
                return last
            }

        /**
         * Formats epoch milliseconds as day/month/year in the default zone and locale read at call
         * time; a new formatter is created on every call.
         */
        fun formatDate(epochMs: Long): String {
            val zone = TimeZone.getDefault()
            val format: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            format.timeZone = zone
            return format.format(Date(epochMs))
        }

        /**
         * Same as formatDate with a 24-hour "HH:mm" pattern, so 13:05 local time gives "13:05".
         */
        fun formatTime(epochMs: Long): String {
            val zone = TimeZone.getDefault()
            val format: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            format.timeZone = zone
            return format.format(Date(epochMs))
        }

        private var playArrowIconCache: ImageVector? = null

        /**
         * Built on first read and stored in playArrowIconCache; later reads return that same
         * instance. Two threads reading first at once may each build one.
         */
        val playArrowIcon: ImageVector get() {
            val current = playArrowIconCache
            if (current != null) return current
            val currentB = ImageVector.Builder(
                name = "Filled.PlayArrow",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
            ).path(
                fill = SolidColor(Color.Black),
            ) {
                // A filled triangle: down 14 units from (8, 5) to (8, 19), then to (19, 12), and
                // closed back to the start.
                moveTo(8f, 5f)
                verticalLineToRelative(14f)
                lineToRelative(11f, -7f)
                close()
            }.build().also { playArrowIconCache = it }
            return currentB
        }

        private var settingsIconCache: ImageVector? = null
        /**
         * Same lazy caching as playArrowIcon, here through settingsIconCache.
         */
        val settingsIcon: ImageVector
            get() {
                val current = settingsIconCache
                if (current != null) return current
                return ImageVector.Builder(
                    name = "Filled.Settings",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false,
                ).path(
                    fill = SolidColor(Color.Black),
                ) {
                    // The first subpath traces the outer gear outline on the 24-unit viewport.
                    moveTo(19.14f, 12.94f)
                    curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f)
                    curveToRelative(0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f)
                    lineToRelative(2.03f, -1.58f)
                    curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f)
                    lineToRelative(-1.92f, -3.32f)
                    curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f)
                    lineToRelative(-2.39f, 0.96f)
                    curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f)
                    lineTo(14.4f, 2.81f)
                    curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f)
                    horizontalLineToRelative(-3.84f)
                    curveToRelative(-0.24f, 0f, -0.43f, 0.17f, -0.47f, 0.41f)
                    lineTo(9.25f, 5.35f)
                    curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f)
                    lineTo(5.24f, 5.33f)
                    curveToRelative(-0.22f, -0.08f, -0.47f, 0f, -0.59f, 0.22f)
                    lineTo(2.74f, 8.87f)
                    curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f)
                    lineToRelative(2.03f, 1.58f)
                    curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f)
                    reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f)
                    lineToRelative(-2.03f, 1.58f)
                    curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f)
                    lineToRelative(1.92f, 3.32f)
                    curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f)
                    lineToRelative(2.39f, -0.96f)
                    curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f)
                    lineToRelative(0.36f, 2.54f)
                    curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f)
                    horizontalLineToRelative(3.84f)
                    curveToRelative(0.24f, 0f, 0.44f, -0.17f, 0.47f, -0.41f)
                    lineToRelative(0.36f, -2.54f)
                    curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f)
                    lineToRelative(2.39f, 0.96f)
                    curveToRelative(0.22f, 0.08f, 0.47f, 0f, 0.59f, -0.22f)
                    lineToRelative(1.92f, -3.32f)
                    curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f)
                    lineTo(19.14f, 12.94f)
                    close()
                    // The second subpath is a circle of radius 3.6 centred on (12, 12), drawn as
                    // four reflected curves.
                    moveTo(12.0f, 15.6f)
                    curveToRelative(-1.98f, 0f, -3.6f, -1.62f, -3.6f, -3.6f)
                    reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f)
                    reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f)
                    reflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f)
                    close()
                }.build().also { settingsIconCache = it }
            }

        private var categoryIconCache: ImageVector? = null

        /**
         * Caches through categoryIconCache like the other icons; the elvis operator returns the
         * stored vector once it exists.
         */
        private val categoryIcon: ImageVector
            get() {
                return categoryIconCache ?: ImageVector.Builder(
                    name = "Filled.Category",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false,
                ).path(
                    fill = SolidColor(Color.Black),
                ) {
                    // Triangle with apex (12, 2) and base from (6.5, 11) to (17.5, 11).
                    moveTo(12f, 2f)
                    lineToRelative(-5.5f, 9f)
                    horizontalLineToRelative(11f)
                    close()
                }.path(
                    fill = SolidColor(Color.Black),
                ) {
                    // Moves to (13, 17.5); the two half-circle arcs of radius 4.5 then draw a full
                    // circle centred on (17.5, 17.5).
                    moveTo(17.5f, 17.5f)
                    moveToRelative(-4.5f, 0f)
                    arcToRelative(4.5f, 4.5f, 0f, true, true, 9f, 0f)
                    arcToRelative(4.5f, 4.5f, 0f, true, true, -9f, 0f)
                }.path(
                    fill = SolidColor(Color.Black),
                ) {
                    // Square from (3, 13.5) to (11, 21.5), filling the lower-left quarter.
                    moveTo(3f, 13.5f)
                    horizontalLineToRelative(8f)
                    verticalLineToRelative(8f)
                    horizontalLineTo(3f)
                    close()
                }.build().also { categoryIconCache = it }
            }

        /**
         * Vertical sidebar of tool rows. It reports taps only through the callbacks, and the
         * parent passes selection back in through section and favoritesActive.
         */
        @Composable
        @Suppress("LongParameterList")
        fun SectionNavigation(
            section: ConnectionState,
            favoritesActive: Boolean,
            onHome: () -> Unit,
            onSelectSection: (ConnectionState) -> Unit,
            onSelectFavorites: () -> Unit,
            onCategories: () -> Unit,
            onSearch: () -> Unit,
            onSettings: () -> Unit,
            onExit: () -> Unit,
            modifier: Modifier,
            showFavorites: Boolean,
            onRecord: (() -> Unit)?,
        ) {
            // The width follows the UI scale (76 dp at scale 1), and the column scrolls when its
            // rows exceed the available height.
            Column(
                modifier = modifier
                    .width((LocalUiScale.current * 76).dp)
                    .fillMaxHeight(1f)
                    .background(AppColors.sidebarBackground, RectangleShape)
                    .border(1.dp, AppColors.sidebarBorder, RectangleShape)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DrawerToolRow(Icons.Default.Home, stringResource(2131558762), false, onHome)
                // Live is shown selected only while favourites are not active, unlike Movies,
                // Series and Radios. remember keyed on onSelectSection keeps each lambda the same
                // object across recompositions until the callback changes.
                DrawerToolRow(
                    Icons.Default.LiveTv,
                    stringResource(2131558764),
                    section == ConnectionState.LIVE && !favoritesActive,
                    remember(onSelectSection) { { onSelectSection(ConnectionState.LIVE) } },
                )
                DrawerToolRow(
                    Icons.Default.Movie,
                    stringResource(2131558766),
                    section == ConnectionState.MOVIES,
                    remember(onSelectSection) { { onSelectSection(ConnectionState.MOVIES) } },
                )
                DrawerToolRow(
                    Icons.AutoMirrored.Filled.LibraryBooks,
                    stringResource(2131558769),
                    section == ConnectionState.SERIES,
                    remember(onSelectSection) { { onSelectSection(ConnectionState.SERIES) } },
                )
                DrawerToolRow(
                    Icons.Default.Radio,
                    stringResource(2131558767),
                    section == ConnectionState.RADIOS,
                    remember(onSelectSection) { { onSelectSection(ConnectionState.RADIOS) } },
                )
                // The record row appears only when a record callback is supplied.
                if (onRecord != null) DrawerToolRow(Icons.Default.Album, stringResource(2131558956), false, onRecord)
                // The favourites row appears only when showFavorites is true, and it is marked
                // selected whenever favoritesActive is true.
                if (showFavorites) {
                    DrawerToolRow(Icons.Default.Favorite, stringResource(2131558761), favoritesActive, onSelectFavorites)
                }
                DrawerToolRow(categoryIcon, stringResource(2131558759), false, onCategories)
                DrawerToolRow(Icons.Default.Search, stringResource(2131558768), false, onSearch)
                // A weighted spacer sits between the browsing rows and the settings and exit rows.
                Spacer(Modifier.weight(1f).height(8.dp))
                DrawerToolRow(settingsIcon, stringResource(2131558770), false, onSettings)
                DrawerToolRow(Icons.Default.PowerSettingsNew, stringResource(2131558760), false, onExit)
            }
        }

        /**
         * Lays out content with the measure policy held in F.C_2.a, adding no behaviour of its
         * own.
         */
        @Composable
        fun SectionContainer(modifier: Modifier, content: @Composable (() -> Unit)) {
            Layout(content = content, modifier = modifier, measurePolicy = F.C_2.a)
        }
    }
}

/**
 * Reads four bytes starting at offset as an unsigned little-endian 32-bit value; the caller must
 * ensure offset + 3 lies inside the array.
 */
fun readUnsignedIntLe(offset: Int, bytes: ByteArray): Long {
    val low = (bytes[offset].toInt() and 0xff) or
        ((bytes[offset + 1].toInt() and 0xff) shl 8) or
        ((bytes[offset + 2].toInt() and 0xff) shl 16)
    // Masking each byte with 0xff stops sign extension, and the final mask keeps the result
    // unsigned: bytes FF FF FF FF give 4294967295, not -1.
    return (((bytes[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
}

// Writes the low 4 bytes of value in little-endian order.
fun writeLongLe(bytes: ByteArray, value: Long, offset: Int) {
    // Bytes above the low four are dropped: value 0x1_0000_0001 writes 01 00 00 00.
    var remaining = value
    var i = 0
    while (i < 4) {
        bytes[offset + i] = (remaining and 0xffL).toByte()
        i++
        remaining = remaining shr 8
    }
}

/**
 * Computes a 16-byte Poly1305 authenticator of message under a 32-byte one-time key, using five
 * 26-bit limbs so products of limbs fit in a Long. Bytes 0..15 give r and bytes 16..31 give s.
 */
@Suppress("MagicNumber")
fun computePoly1305Tag(key: ByteArray, message: ByteArray): ByteArray {
    // Any other key length throws IllegalArgumentException before reading.
    require(key.size == 32) { "The key length in bytes must be 32." }

    // Prepare the blocks of key r.
    var t0 = readUnsignedIntLe(0, key)
    // The reads overlap at 3-byte steps so each 26-bit limb lies in one 32-bit read: limb k starts
    // at bit 26k and the read at byte 3k starts at bit 24k, hence the right shifts of 0, 2, 4, 6
    // and 8 below.
    var t1 = readUnsignedIntLe(3, key)
    var t2 = readUnsignedIntLe(6, key)
    var t3 = readUnsignedIntLe(9, key)
    val t4 = readUnsignedIntLe(12, key)

    // r0 = t0 & 0x3ffffff
    val r0 = t0 and 0x3ffffff
    // r1 = ((t1 << 32) | t0) >> 26 & 0x3ffff03
    val r1 = (t1 shr 2) and 0x3ffff03
    // r2 = ((t2 << 32) | t1) >> 20 & 0x3ffc0ff
    val r2 = (t2 shr 4) and 0x3ffc0ff
    // r3 = ((t3 << 32) | t2) >> 14 & 0x3f03fff
    val r3 = (t3 shr 6) and 0x3f03fff
    // r4 = ((t4 << 32) | t3) >> 8 & 0xfffff
    val r4 = (t4 shr 8) and 0xfffff

    // Construct s.
    val s1 = r1 * 5
    // Because p = 2^130 - 5, a product that passes 2^130 wraps back in multiplied by 5, so these
    // pre-multiplied limbs fold the high product terms into the low ones.
    val s2 = r2 * 5
    val s3 = r3 * 5
    val s4 = r4 * 5

    // The accumulator starts at zero; an empty message skips the loop, so the tag is just s.
    var h0 = 0L
    var h1 = 0L
    var h2 = 0L
    var h3 = 0L
    var h4 = 0L

    // Processing message blocks.
    var index = 0
    // Seventeen bytes hold one 16-byte block plus the extra high bit that Poly1305 appends to it.
    val block = ByteArray(17)
    // Each pass absorbs 16 message bytes, or the final shorter remainder.
    while (index < message.size) {
        val remaining = message.size - index
        if (remaining >= 16) {
            // Complete block.
            message.copyInto(block, 0, index, index + 16)
            // A full block gets its extra bit at 2^128, added below through block[16] shl 24 on
            // limb 4 (bit 104 + 24 = 128).
            block[16] = 1
        } else {
            // Pad the non-full block.
            message.copyInto(block, 0, index, index + remaining)
            // A short block gets a 1 byte right after its data, and the fill zeroes the rest
            // including block[16]. With 3 bytes left, the 1 lands in byte 3 and adds 2^24.
            block[remaining] = 1
            block.fill(0, remaining + 1, 17)
        }

        // Prepare the blocks of message.
        val u0 = readUnsignedIntLe(0, block)
        val u1 = readUnsignedIntLe(3, block)
        val u2 = readUnsignedIntLe(6, block)
        val u3 = readUnsignedIntLe(9, block)
        val u4 = readUnsignedIntLe(12, block)

        // Calculating: a = (a + n) * r
        // i.e., h = (h + message) * r
        h0 += u0 and 0x3ffffff
        h1 += (u1 shr 2) and 0x3ffffff
        h2 += (u2 shr 4) and 0x3ffffff
        h3 += (u3 shr 6) and 0x3ffffff
        // The extra block bit is added only here because it sits at bit 128, inside limb 4.
        h4 += ((u4 shr 8) and 0x3ffffff) or (block[16].toLong() shl 24)

        // Multiply.
        val m0 = h0 * r0 + h1 * s4 + h2 * s3 + h3 * s2 + h4 * s1
        // Schoolbook product of the two five-limb numbers; terms reaching 2^130 or beyond use the
        // s limbs, which already carry the factor 5.
        val m1 = h0 * r1 + h1 * r0 + h2 * s4 + h3 * s3 + h4 * s2
        val m2 = h0 * r2 + h1 * r1 + h2 * r0 + h3 * s4 + h4 * s3
        val m3 = h0 * r3 + h1 * r2 + h2 * r1 + h3 * r0 + h4 * s4
        val m4 = h0 * r4 + h1 * r3 + h2 * r2 + h3 * r1 + h4 * r0

        // Reduce m0 and carry into m1.
        var c = m0 shr 26
        // Each limb keeps its low 26 bits and passes the excess to the next limb as a carry.
        h0 = m0 and 0x3ffffff

        // Reduce m1 and carry into m2.
        val n1 = m1 + c
        c = n1 shr 26
        h1 = n1 and 0x3ffffff

        // Reduce m2 and carry into m3.
        val n2 = m2 + c
        c = n2 shr 26
        h2 = n2 and 0x3ffffff

        // Reduce m3 and carry into m4.
        val n3 = m3 + c
        c = n3 shr 26
        h3 = n3 and 0x3ffffff

        // Reduce m4 and carry into m0.
        val n4 = m4 + c
        c = n4 shr 26
        h4 = n4 and 0x3ffffff
        // The carry out of limb 4 has weight 2^130, which equals 5 modulo p, so it re-enters limb
        // 0 multiplied by 5.
        h0 += c * 5

        // Reduce m0 again if necessary and carry into m1
        c = h0 shr 26
        // A second short carry keeps limb 0 within 26 bits before the next block.
        h0 = h0 and 0x3ffffff
        h1 += c

        index += 16
    }

    // Fully carry h.
    var c = h1 shr 26
    // After the last block, a full carry pass leaves every limb under 2^26, so h is below 2^130
    // though possibly still at or above p.
    h1 = h1 and 0x3ffffff
    h2 += c
    c = h2 shr 26
    h2 = h2 and 0x3ffffff
    h3 += c
    c = h3 shr 26
    h3 = h3 and 0x3ffffff
    h4 += c
    c = h4 shr 26
    h4 = h4 and 0x3ffffff
    // The carry out of limb 4 wraps back into limb 0 as before.
    h0 += c * 5
    c = h0 shr 26
    h0 = h0 and 0x3ffffff
    h1 += c

    // Compute g = h + -p.
    var g0 = h0 + 5
    // g = h + 5 - 2^130, which equals h - p; the 2^130 is subtracted from limb 4 at the end.
    c = g0 shr 26
    g0 = g0 and 0x3ffffff
    var g1 = h1 + c
    c = g1 shr 26
    g1 = g1 and 0x3ffffff
    var g2 = h2 + c
    c = g2 shr 26
    g2 = g2 and 0x3ffffff
    var g3 = h3 + c
    c = g3 shr 26
    g3 = g3 and 0x3ffffff
    // g4 turns negative exactly when h < p, which is what the sign mask below tests.
    val g4 = h4 + c - (1 shl 26)

    // Select h if h < p, or h + -p if h >= p.
    // Let c be the borrow of the subtraction h + -p.
    val bits = g4 shr 63 // all ones: h < p, 0: h >= p
    h0 = (h0 and bits) or (g0 and bits.inv())
    h1 = (h1 and bits) or (g1 and bits.inv())
    h2 = (h2 and bits) or (g2 and bits.inv())
    h3 = (h3 and bits) or (g3 and bits.inv())
    h4 = (h4 and bits) or (g4 and bits.inv())

    // Reduce h to a 128-bit value by encoding h mod 2^128.
    h0 = (h0 or (h1 shl 26)) and 0xffffffff
    // Repacks the five 26-bit limbs into four 32-bit words, which drops everything above 2^128.
    h1 = ((h1 shr 6) or (h2 shl 20)) and 0xffffffff
    h2 = ((h2 shr 12) or (h3 shl 14)) and 0xffffffff
    h3 = ((h3 shr 18) or (h4 shl 8)) and 0xffffffff

    // Add s from encryption key
    // h = (h + s) mod 2^128
    t0 = readUnsignedIntLe(16, key)
    // s is read as four plain 32-bit words from key bytes 16..31 and is not clamped.
    t1 = readUnsignedIntLe(20, key)
    t2 = readUnsignedIntLe(24, key)
    t3 = readUnsignedIntLe(28, key)

    // h0 = (h0 + t0)
    val a0 = h0 and 0xffffffff
    // Each sum keeps its carry above bit 32, and the next word adds it back through the shr 32.
    h0 = a0 + t0
    // h1 = (h1 + t1 + (h0 >> 32))
    val a1 = (h1 and 0xffffffff) + t1 + (h0 shr 32)
    h1 = a1
    // h2 = (h2 + t2 + (h1 >> 32))
    val a2 = (h2 and 0xffffffff) + t2 + (h1 shr 32)
    h2 = a2
    // h3 = (h3 + t3 + (h2 >> 32))
    val a3 = ((h3 and 0xffffffff) + t3 + (h2 shr 32)) and 0xffffffff
    // The carry out of the top word is discarded, giving the required sum modulo 2^128.
    h3 = a3

    // Write out an 128-bit (16 bytes) of h.
    val tag = ByteArray(16)
    // The tag is the four words in little-endian order, each masked to its low 32 bits.
    writeLongLe(tag, h0 and 0xffffffff, 0)
    writeLongLe(tag, h1 and 0xffffffff, 4)
    writeLongLe(tag, h2 and 0xffffffff, 8)
    writeLongLe(tag, h3, 12)

    return tag
}

/**
 * Reads the next JSON value as text where possible and always consumes exactly one value, so the
 * reader stays positioned for the next one.
 */
fun readNullableString(reader: JsonReader): String? {
    return when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        // Numbers come back in their literal text, so 12 gives "12" without going through a
        // numeric type.
        JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
        // Booleans become "true" or "false".
        JsonToken.BOOLEAN -> reader.nextBoolean().toString()
        else -> {
            // Objects, arrays and other tokens are skipped whole and give null.
            reader.skipValue()
            null
        }
    }
}

/**
 * Reads the next JSON value as an Int where possible, always consuming exactly one value.
 */
fun readNullableInt(reader: JsonReader): Int? {
    return when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        // Quoted numbers are accepted: "42" gives 42, while "abc" or "" give null.
        JsonToken.STRING -> reader.nextString().toIntOrNull()
        // JsonReader.nextInt throws NumberFormatException for a number it cannot represent exactly
        // as an int, such as 1.5.
        JsonToken.NUMBER -> reader.nextInt()
        else -> {
            reader.skipValue()
            null
        }
    }
}

/**
 * Turns the first entry of a codecs string into a profile and level label, or null when the entry
 * is not in the avc1 to avc4 hex form.
 */
fun parseAvcProfileLevel(codecs: String?): String? {
    // Only the part before the first comma is examined, so "avc1.64001F,mp4a.40.2" is read as
    // "avc1.64001F".
    val c = codecs?.trim()?.substringBefore(',') ?: return null
    // avc1.PPCCLL where PP = profile_idc, CC = constraint flags, LL = level_idc
    // (×10: 1F -> level 3.1).
    val m = Pattern.compile("^avc[1-4]\\.([0-9A-Fa-f]{2})[0-9A-Fa-f]{2}([0-9A-Fa-f]{2})\$").matcher(c)
    // Non-AVC entries such as "mp4a.40.2" fail the pattern and give null.
    if (!m.matches()) return null
    // Upper-casing lets "4d" and "4D" both map to Main.
    val profileIdc = m.group(1)!!.uppercase(Locale.ROOT)
    val profile = when (profileIdc) {
        "42" -> "Baseline"
        "4D" -> "Main"
        "58" -> "Extended"
        "64" -> "High"
        "6E" -> "High 10"
        "7A" -> "High 4:2:2"
        "F4" -> "High 4:4:4"
        else -> "profile 0x${m.group(1)}"
    }
    // Example: "avc1.640028" has profile 64 (High) and level 0x28 = 40, giving "High L4.0";
    // "avc1.42E01E" gives "Baseline L3.0".
    val levelIdc = m.group(2)!!.toInt(16)
    return "$profile L${levelIdc / 10}.${levelIdc % 10}"
}

/** Compact one-line description of a [Format], e.g.
 * "video/avc avc1.640028 (High L4.0) 1920x1080 50fps 4500kbps par=1.05". */
fun Format?.describeFormat(): String {
    // A null Format prints "none" rather than throwing.
    if (this == null) return "none"
    val parts = mutableListOf<String>()
    parts.add(sampleMimeType ?: "?")
    codecs?.takeIf { it.isNotBlank() }?.let { c ->
        val desc = parseAvcProfileLevel(c)?.let { " ($it)" } ?: ""
        parts.add("$c$desc")
    }
    // Media3 uses -1 for unset fields, so the positive checks omit dimensions, rate and bitrate
    // that are not known.
    if (width > 0 && height > 0) parts.add("${width}x${height}")
    if (frameRate > 0f) parts.add("${formatFps(frameRate)}fps")
    // The average bitrate is preferred, with the peak bitrate as fallback; values are in bits per
    // second, so 4500000 prints "4500kbps".
    val br = if (bitrate > 0) bitrate else peakBitrate
    if (br > 0) parts.add("${br / 1000}kbps")
    // Pixel aspect ratio other than 1 means non-square pixels.
    if (pixelWidthHeightRatio > 0f && abs(pixelWidthHeightRatio - 1f) > 0.01f) {
        // The tolerance of 0.01 hides near-square pixels, so a ratio of 1.005 is not printed.
        parts.add("par=${"%.2f".format(Locale.US, pixelWidthHeightRatio)}")
    }
    if (rotationDegrees != 0) parts.add("rot=$rotationDegrees")
    return parts.joinToString(" ")
}

/**
 * Prints a frame rate with up to three decimals and no trailing zeros; zero or negative gives "?".
 */
fun formatFps(fps: Float): String {
    if (fps <= 0f) return "?"
    // 29.97 becomes "29.970" and then "29.97"; 50 becomes "50.000" and "50." and then "50",
    // because trimming zeros stops at the dot.
    return "%.3f".format(Locale.US, fps).trimEnd('0').trimEnd('.')
}

/**
 * Returns how far now lies between a programme's start and stop, clamped to 0..1.
 */
fun progressFraction(
    programme: NowNextProgramme,
    nowEpochMs: Long,
): Float {
    val total = programme.stopAtEpochMs - programme.startAtEpochMs
    // Zero or negative duration gives 0 instead of dividing by zero.
    if (total <= 0) return 0f
    // Start 1000, stop 3000, now 2000 gives 0.5; a time before the start gives 0 and after the
    // stop gives 1.
    return ((nowEpochMs - programme.startAtEpochMs).toFloat() / total).coerceIn(0f, 1f)
}

/**
 * Divides two Longs and rounds the quotient as the mode asks, instead of truncating toward zero as
 * / does. A zero denominator throws ArithmeticException at the division.
 */
fun divideAndRound(
    number: Long,
    denominator: Long,
    rounding: RoundingMode,
): Long {
    // The division truncates toward zero, and any nonzero remainder carries the sign of number.
    val quotient = number / denominator
    val remainder = number - denominator * quotient
    if (remainder == 0L) {
        return quotient
    }
    // 1 when the exact result is positive, -1 when negative.
    val signum = ((number xor denominator) shr 63).toInt() or 1
    // increment decides whether to step one further from zero, in the direction of signum.
    // Example: -7 / 2 under FLOOR gives quotient -3 and signum -1, so the result is -4.
    val increment = when (rounding) {
        // An exact division has already returned, so any division reaching this branch throws.
        RoundingMode.UNNECESSARY -> {
            if (remainder != 0L) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
            false
        }
        RoundingMode.DOWN -> false
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.UP -> true
        RoundingMode.CEILING -> signum > 0
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRemainder = abs(remainder)
            // Compares the remainder with its distance to the next multiple: zero means a tie,
            // positive means past halfway. For 7 / 2: 1 - (2 - 1) = 0.
            val comparedToHalf = absRemainder - (abs(denominator) - absRemainder)
            // Ties go up for HALF_UP, stay down for HALF_DOWN, and for HALF_EVEN move only when
            // the quotient is odd: 7 / 2 gives 4, while 5 / 2 stays at 2.
            if (comparedToHalf == 0L) {
                rounding == RoundingMode.HALF_UP ||
                    (rounding == RoundingMode.HALF_EVEN && (1L and quotient) != 0L)
            } else {
                comparedToHalf > 0L
            }
        }
        else -> throw AssertionError()
    }
    // signum moves the result away from zero: up for positive results, down for negative ones.
    return if (increment) quotient + signum else quotient
}
