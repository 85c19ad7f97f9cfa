/*
 * Packs many small, unrelated roles into one class. Each constructor fixes a kind and fills the
 * two untyped slots, first and second, and each method casts those slots to the types its role
 * expects. The playback role translates child media-source events through mapEventIds and posts a
 * task to the SourceList's event handler. The image role caches the last decode or load in second,
 * the directory role writes subtitle files and missing markers, and the database role runs queries
 * and inserts. The companion's dispatchPositioned walks a node tree recursively and uses no
 * instance state.
 */
package app.media2

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.util.Pair
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession

import androidx.compose.ui.node.a_2
import androidx.work.impl.WorkDatabase

import app.subtitle.CurrentTimeFunction
import app.subtitle.SubtitleFile
import app.subtitle.SubtitleFileComparator
import app.subtitle.SubtitleFileFilter

import arrays.CapacityBuffer
import autofill.ContentCaptureHelper
import batch.ItemBatch
import batch.KeyedItemFilter
import bits.BitReader
import bounds.BoundsFlags
import collection.GrowableList
import compat.ViewCompatHelper
import concurrent.ResultFuture
import config.Config
import db.Database
import db.SqlQuery
import drawing.DrawScopeImpl
import drm.DrmEventListener
import emoji.EmojiCallback
import emoji.EmojiMatch
import emoji.EmojiSpan
import emoji.EmojiSpannable
import executor.TaskExecutor
import extractor.PayloadConsumer
import extractor.ProgramMapReader
import extractor.SectionReader
import extractor.TrackIdGenerator
import extractor.TransportExtractor
import graphics.DrawCanvas
import graphics.SpanFactory
import insets.InsetValues
import keys.KeySelector
import layout.DelegateNode
import layout.NodeUtils
import layout.PositionAwareNode
import loaddata.MediaData
import media.MediaInfo
import mediasource.LoadInfo
import mediasource.PeriodId
import mediasource.SourceEventListener
import modifier.ModifierNode
import output.ExtractorOutputSink
import playback.DrmAcquireTask
import playback.DrmErrorTask
import playback.DrmEventTask
import playback.LoadErrorTask
import playback.LoadEventTask
import playback.MediaDataTask
import playback.MediaSourceHolder
import playback.PlaybackCounters
import playback.PlaylistTimeline
import playback.SourceList
import render.CountersTask
import render.RenderListener
import sqlite.QueryHelper
import store.InsertHelper
import store.LastLoad
import tasks.StopWorkTask
import tracking.Registry
import util.Checks
import util.DefaultHandler
import util.ImageLoader
import util.ParsableBytes
import util.TimeAdjuster
import views.BoundsCallback
import views.ScopeTransform
import work.WorkProcessor
import work.WorkToken

import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects

import org.json.JSONException
import org.json.JSONObject

public class DataHolder : SourceEventListener, DrmEventListener, PayloadConsumer, ImageLoader, EmojiCallback, KeyedItemFilter {
    @JvmField
    public val kind: Int
    @JvmField
    public var first: Any? = null
    @JvmField
    public var second: Any? = null

    public constructor(kind: Int) {
        this.kind = kind
        // Kind 2 gets a buffer and a registry, and 16 gets a list with room for 16 nodes. Kind 7
        // leaves both slots null. Every other kind gets an empty HashMap in first, which snapshot
        // later copies.
        when (kind) {
            2 -> {
                first = CapacityBuffer(16)
                second = Registry()
            }
            7 -> {
            }
            16 -> {
                first = GrowableList(arrayOfNulls<a_2>(16))
            }
            else -> {
                first = HashMap<Any?, Any?>()
            }
        }
    }

    public companion object {
        @JvmStatic
        public fun dispatchPositioned(node: a_2) {
            val layoutState = node.Q
            val state = layoutState.state
            var index = 0
            // Callbacks fire only when the layout state is 5 with no measure or layout pending, Y
            // is false and D() returns true. Whatever the outcome, the recursion below still
            // visits every child.
            if (state == 5 && !layoutState.measurePending && !layoutState.layoutPending && !node.Y && node.D()) {
                val nodes = node.P
                // Skips the chain walk when the head's aggregate set lacks the 0x100 bit, the same
                // bit that is passed as 256 to requireCoordinator.
                if ((nodes.head.aggregateChildKindSet and 0x100) != 0) {
                    var entry: ModifierNode? = nodes.head
                    while (entry != null) {
                        if ((entry.kindSet and 0x100) != 0) {
                            // Visits this entry and any delegates carrying the bit through an
                            // explicit stack, so nested delegation needs no recursion.
                            var current: ModifierNode? = entry
                            var stack: GrowableList<ModifierNode>? = null
                            while (current != null) {
                                if (current is PositionAwareNode) {
                                    current.onPositioned(NodeUtils.requireCoordinator(current, 256))
                                } else if ((current.kindSet and 0x100) != 0 && current is DelegateNode) {
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x100) != 0) {
                                            // The first matching delegate replaces current. From
                                            // the second match on, the pending current and every
                                            // further match go onto a lazily created stack, and
                                            // current becomes null.
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = GrowableList(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // a single matching delegate is visited directly without the stack
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Reached for nodes that are neither position-aware nor
                                // delegating, and after zero or two or more matching delegates. A
                                // null result ends the walk of this entry.
                                current = NodeUtils.pop(stack)
                            }
                        }
                        // Once the aggregate set shows no later node carrying the bit, scanning
                        // stops early.
                        if ((entry.aggregateChildKindSet and 0x100) == 0) {
                            break
                        }
                        entry = entry.child
                    }
                }
            }
            // Cleared even when the callbacks were skipped.
            node.X_3 = false
            val children = node.u()
            val size = children.count
            if (size > 0) {
                val items = children.items
                // Recurses depth-first into each child, so every descendant is considered. The
                // do-while runs only after size > 0 has been checked.
                do {
                    dispatchPositioned(items[index] as a_2)
                } while (++index < size)
            }
        }
    }

    /**
     * Fills the BoundsFlags in second with the parent's range and this view's range, then tests
     * them against the fixed flag set 24579. The flags object is overwritten on each call, as
     * findViewInBounds also does.
     */
    public fun checkBounds(view: View): Boolean {
        val callback = first as BoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val childStart = callback.getChildStart(view)
        val childEnd = callback.getChildEnd(view)
        val flags = second as BoundsFlags
        flags.parentStart = parentStart
        flags.parentEnd = parentEnd
        flags.childStart = childStart
        flags.childEnd = childEnd
        flags.flags = 24579
        return flags.matches()
    }

    /**
     * Records that key has no subtitle by writing an empty key.none file whose modified time comes
     * from the function in second. saveSubtitle deletes this marker.
     */
    public fun markMissing(key: String) {
        val dir = first as File
        dir.mkdirs()
        val file = File(dir, key + ".none")
        file.writeText("")
        file.setLastModified(((second as Function0<*>).invoke() as Number).toLong())
    }

    /**
     * Below API 29 it returns null without touching the slots. From 29 on, requireNonNull throws
     * if the view in second yields no id wrapper.
     */
    public fun newAutofillId(virtualId: Long): AutofillId? {
        if (Build.VERSION.SDK_INT >= 29) {
            val session = first as ContentCaptureSession
            val wrapper = ViewCompatHelper.autofillIdOf(second as View)
            Objects.requireNonNull(wrapper)
            return ContentCaptureHelper.newAutofillId(session, wrapper.value as AutofillId, virtualId)
        }
        return null
    }

    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, mediaData: MediaData?) {
        // Events whose period mapEventIds cannot resolve are dropped. The trailing 2 separates
        // this post from onLoadStarted (0) and onLoadCompleted (1), which build the same task
        // type.
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = LoadEventTask(this, pair, loadInfo, mediaData, 2)
            (handler as DefaultHandler).post(task)
        }
    }

    @Throws(JSONException::class)
    public fun saveSubtitle(key: String, bytes: ByteArray, language: String, release: String?, match: String?): SubtitleFile {
        // The .srt is written through a .tmp file that is renamed into place. If the rename fails,
        // the temp file is removed and the bytes are written straight to the final name.
        val dir = first as File
        dir.mkdirs()
        val file = File(dir, key + ".srt")
        val tempFile = File(dir, key + ".srt.tmp")
        tempFile.writeBytes(bytes)
        if (!tempFile.renameTo(file)) {
            tempFile.delete()
            file.writeBytes(bytes)
        }
        val infoFile = File(dir, key + ".json")
        // JSONObject.put removes a key whose value is null, so a null release or match is simply
        // absent from key.json.
        val info = JSONObject().put("language", language).put("release", release).put("match", match).toString()
        infoFile.writeText(info)
        // Clears any marker left by markMissing, since a subtitle now exists.
        File(dir, key + ".none").delete()
        // listFiles returns null if dir cannot be listed, and then no pruning is done.
        val files = dir.listFiles(SubtitleFileFilter(2))
        if (files != null) {
            val list = files.sortedWith(SubtitleFileComparator(4)).toMutableList()
            // Example: 205 files totalling 10 MiB lose their first five sorted entries. 150 files
            // totalling 20 MiB lose entries until the byte total is at or below 16777216.
            var total = 0L
            for (entry in list) {
                total += entry.length()
            }
            // drop files from the front of the sorted list until at most 200 files and 16 MiB remain
            while (!list.isEmpty() && (list.size > 200 || total > 16777216L)) {
                val removed = list.removeAt(0)
                total -= removed.length()
                removed.delete()
                // Deletes the sidecar by base name. Deleting a missing file simply returns false.
                File(dir, removed.nameWithoutExtension + ".json").delete()
            }
        }
        return SubtitleFile(file, language, release, match)
    }

    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, mediaData: MediaData?) {
        // Same route as onLoadCanceled, tagged 1.
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = LoadEventTask(this, pair, loadInfo, mediaData, 1)
            (handler as DefaultHandler).post(task)
        }
    }

    /**
     * Writes straight into the scope's shared params, so getSize and getCanvas on the same scope
     * see it.
     */
    public fun setSize(size: Long) {
        (second as DrawScopeImpl).params.size = size
    }

    public fun stopWork(workSpecId: WorkToken, reason: Int) {
        // The StopWorkTask is built with the flag false and the given reason, and it runs on the
        // executor in second, not on the caller's thread.
        val task = StopWorkTask(first as WorkProcessor, workSpecId, false, reason)
        (second as TaskExecutor).execute(task)
    }

    override fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, mediaData: MediaData?) {
        // Tagged 0. A null periodId still posts, with a null period in the pair.
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = LoadEventTask(this, pair, loadInfo, mediaData, 0)
            (handler as DefaultHandler).post(task)
        }
    }

    override fun onDrmKeysLoaded(windowIndex: Int, periodId: PeriodId?) {
        // DrmEventTask tags used in this class: 0 keys loaded, 1 restored, 2 removed, 3 session
        // released.
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = DrmEventTask(this, pair, 0)
            (handler as DefaultHandler).post(task)
        }
    }

    override fun decode(data: ByteArray): ResultFuture? {
        // Returns the cached future when the last request held equal bytes, compared by content
        // with Arrays.equals. Otherwise it decodes through the loader in first and replaces the
        // cache. Only one entry is kept, and load shares this slot, so each method evicts the
        // other's entry.
        val last = second as LastLoad?
        if (last != null) {
            val lastBytes = last.bytes as ByteArray?
            if (lastBytes != null && Arrays.equals(lastBytes, data)) {
                val result = (second as LastLoad).result as ResultFuture?
                Checks.checkNotNull(result)
                return result
            }
        }
        val result = (first as ImageLoader).decode(data)
        second = LastLoad(data, result)
        return result
    }

    override fun getResult(): Any? {
        // Null until handleEmoji has added at least one span.
        return first as EmojiSpannable?
    }

    override fun loadFromMetadata(info: MediaInfo): ResultFuture? {
        // Embedded artwork bytes take priority over the URI. Both paths go through the
        // single-entry cache of decode or load, and the method returns null when neither is
        // present.
        val artworkData = info.artworkData
        val result: ResultFuture?
        if (artworkData != null) {
            result = decode(artworkData)
        } else {
            val artworkUri = info.artworkUri
            result = if (artworkUri != null) load(artworkUri) else null
        }
        return result
    }

    override fun consume(data: ParsableBytes) {
        // The first byte must be 0 and the next must have its top bit set, otherwise the section
        // is ignored. Six more header bytes are skipped, and the rest is read as 4-byte entries.
        if (data.readUnsignedByte() != 0) {
            return
        }
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        data.skip(6)
        // Integer division ignores a trailing partial entry: 10 bytes left gives two entries.
        val count = data.bytesLeft() / 4
        var index = 0
        var extractor: TransportExtractor
        while (true) {
            extractor = second as TransportExtractor
            if (index >= count) {
                break
            }
            // Each entry is copied into the reader's 4-byte array and read from bit 0 as 16 bits
            // of program number, 3 skipped bits, then 13 bits. Example: bytes 00 01 E1 00 give
            // program 1 and PID 256.
            val bits = first as BitReader
            data.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            // Program 0's 13 bits are skipped, so no reader is registered for it.
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A PID already present keeps its reader and is not counted again, so duplicates
                // do not inflate remainingPmts.
                if (extractor.readers.get(pid) == null) {
                    extractor.readers.put(pid, SectionReader(ProgramMapReader(extractor, pid)))
                    extractor.remainingPmts++
                }
            }
            index++
        }
        // Outside mode 2, the reader under key 0 is removed once this section has been read.
        if (extractor.mode != 2) {
            extractor.readers.remove(0)
        }
    }

    override fun handleEmoji(text: CharSequence, start: Int, end: Int, match: EmojiMatch): Boolean {
        // Matches with bit 4 in their flags are accepted without a span. The first handled match
        // creates the EmojiSpannable. It wraps text directly when text is already Spannable and
        // otherwise copies it into a SpannableString. Later matches add their spans to that same
        // object.
        if ((match.flags and 4) > 0) {
            return true
        }
        if (first as EmojiSpannable? == null) {
            first = EmojiSpannable(if (text is Spannable) text else SpannableString(text))
        }
        (second as SpanFactory).javaClass
        val span = EmojiSpan(match)
        (first as EmojiSpannable).setSpan(span, start, end, 33)
        return true
    }

    /**
     * No setup is needed, since this consumer acts only in consume.
     */
    override fun init(adjuster: TimeAdjuster?, output: ExtractorOutputSink?, idGenerator: TrackIdGenerator?) {}

    override fun onDrmKeysRemoved(windowIndex: Int, periodId: PeriodId?) {
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = DrmEventTask(this, pair, 2)
            (handler as DefaultHandler).post(task)
        }
    }

    override fun onDrmSessionAcquired(windowIndex: Int, periodId: PeriodId?, state: Int) {
        // Passes the session state through, with tag 0.
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = DrmAcquireTask(this, pair, state, 0)
            (handler as DefaultHandler).post(task)
        }
    }

    override fun onUpstreamDiscarded(windowIndex: Int, periodId: PeriodId?, mediaData: MediaData?) {
        // MediaDataTask tag 1 here, and 0 in onDownstreamFormatChanged.
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = MediaDataTask(this, pair, mediaData, 1)
            (handler as DefaultHandler).post(task)
        }
    }

    override fun isSameKey(a: Any?, b: Any?): Boolean {
        // Keys are compared with ==, so equals decides, and two null keys count as the same.
        val selector = first as KeySelector
        return selector.keyOf(a) == selector.keyOf(b)
    }

    override fun onDrmSessionReleased(windowIndex: Int, periodId: PeriodId?) {
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = DrmEventTask(this, pair, 3)
            (handler as DefaultHandler).post(task)
        }
    }

    // keeps at most seven items per key
    override fun prune(batch: ItemBatch) {
        @Suppress("UNCHECKED_CAST")
        val counts = second as LinkedHashMap<Any?, Int>
        // Counts are reset on each call, so the limit applies within one batch only, in the
        // batch's iteration order.
        counts.clear()
        val iterator = batch.items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = (first as KeySelector).keyOf(item)
            val existing = counts.get(key)
            var count: Int
            if (existing != null) {
                count = existing
            } else {
                count = 0
            }
            // Example: nine items with key A keep the first seven and remove the eighth and ninth.
            // The count stays at 7 and is not stored again.
            if (count == 7) {
                iterator.remove()
                continue
            }
            count++
            counts.put(key, count)
        }
    }

    override fun load(uri: Uri): ResultFuture? {
        // Works like decode but keys the cache by Uri equality. It shares second with decode, so
        // each call replaces the other's entry.
        val last = second as LastLoad?
        if (last != null) {
            val lastUri = last.uri as Uri?
            if (lastUri != null && lastUri.equals(uri)) {
                val result = (second as LastLoad).result as ResultFuture?
                Checks.checkNotNull(result)
                return result
            }
        }
        val result = (first as ImageLoader).load(uri)
        second = LastLoad(uri, result)
        return result
    }

    public fun postCounters(counters: PlaybackCounters) {
        synchronized(counters) {}
        // Posts only when a handler was kept, which the (Handler, RenderListener) constructor does
        // only when a listener was given.
        val handler = first as Handler?
        if (handler != null) {
            handler.post(CountersTask(this, counters, 1))
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, mediaData: MediaData?) {
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = MediaDataTask(this, pair, mediaData, 0)
            (handler as DefaultHandler).post(task)
        }
    }

    /**
     * Scans children from from toward to, excluding to, in either direction. A child matching
     * preferredFlags is returned at once; otherwise the last child matching acceptableFlags is
     * returned, or null. A zero flag set turns that test off. Example: from 0 to 3 with acceptable
     * matches only at 0 and 2 returns child 2.
     */
    public fun findViewInBounds(from: Int, to: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = first as BoundsCallback
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val step = if (to > from) 1 else -1
        var acceptable: View? = null
        var index = from
        while (index != to) {
            val child = callback.getChildAt(index)
            val childStart = callback.getChildStart(child)
            val childEnd = callback.getChildEnd(child)
            val flags = second as BoundsFlags
            flags.parentStart = parentStart
            flags.parentEnd = parentEnd
            flags.childStart = childStart
            flags.childEnd = childEnd
            if (preferredFlags != 0) {
                flags.flags = preferredFlags
                if (flags.matches()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.flags = acceptableFlags
                if (flags.matches()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    public fun getCanvas(): DrawCanvas {
        return (second as DrawScopeImpl).params.canvas
    }

    // maps a child source's window index and period id to the playlist's, or null if the period is unknown
    public fun mapEventIds(windowIndex: Int, periodId: PeriodId?): Pair<Int, PeriodId?>? {
        val holder = first as MediaSourceHolder
        var resolved: PeriodId? = null
        // Only a non-null periodId is checked. The first active period with the same
        // windowSequenceNumber gives a copy whose periodUid becomes the pair (holder.uid, original
        // periodUid). A null periodId passes through as null.
        if (periodId != null) {
            var index = 0
            while (true) {
                if (index < holder.activePeriodIds.size) {
                    if ((holder.activePeriodIds.get(index) as PeriodId).windowSequenceNumber != periodId.windowSequenceNumber) {
                        index++
                        continue
                    }
                    val uid = holder.uid
                    val timelineCount = PlaylistTimeline.count
                    resolved = periodId.copyWithPeriodUid(Pair.create(uid, periodId.periodUid))
                } else {
                    resolved = null
                }
                if (resolved == null) {
                    return null
                }
                break
            }
        }
        // Window indices are offset by the holder's first index: child window 2 with
        // firstWindowIndex 5 becomes 7.
        return Pair.create(windowIndex + holder.firstWindowIndex, resolved)
    }

    public fun getLongValue(key: String?): Long? {
        // Returns null both when no row matches key and when the stored long_value is null. The
        // cursor is closed and the query released even if reading throws.
        val query = SqlQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(key, 1)
        val database = first as Database
        database.assertNotMainThread()
        val cursor = QueryHelper.query(database, query)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun toString(): String {
        // Only kind 11 gets custom text, printing the two InsetValues as lower and upper.
        when (kind) {
            11 -> return "Bounds{lower=" + (first as InsetValues?) + " upper=" + (second as InsetValues?) + "}"
            else -> return super.toString()
        }
    }

    public fun getSize(): Long {
        return (second as DrawScopeImpl).params.size
    }

    override fun onDrmKeysRestored(windowIndex: Int, periodId: PeriodId?) {
        // DrmEventTask tag 1.
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = DrmEventTask(this, pair, 1)
            (handler as DefaultHandler).post(task)
        }
    }

    override fun onLoadError(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, mediaData: MediaData?, error: IOException?, wasCanceled: Boolean) {
        // Passes error and wasCanceled through in a LoadErrorTask rather than the LoadEventTask
        // used by the other load events.
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = LoadErrorTask(this, pair, loadInfo, mediaData, error, wasCanceled, 0)
            (handler as DefaultHandler).post(task)
        }
    }

    @Synchronized
    public fun snapshot(): Map<*, *> {
        if (second as Map<*, *>? == null) {
            @Suppress("UNCHECKED_CAST")
            second = Collections.unmodifiableMap(HashMap(first as HashMap<Any?, Any?>))
        }
        return second as Map<*, *>
    }

    public fun insertPreference(preference: Preference) {
        // The thread is checked before the transaction opens. setTransactionSuccessful is reached
        // only if insert returns normally, and endTransaction always runs.
        val database = first as Database
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (second as InsertHelper).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun onDrmSessionManagerError(windowIndex: Int, periodId: PeriodId?, error: Exception?) {
        // DrmErrorTask tag 1.
        val pair = mapEventIds(windowIndex, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = DrmErrorTask(this, pair, error, 1)
            (handler as DefaultHandler).post(task)
        }
    }

    public constructor(config: Config) {
        // Kind 6 holds the config alone and leaves second null.
        kind = 6
        first = config
    }

    public constructor(list: SourceList, holder: MediaSourceHolder) {
        // Kind 3 serves the load and DRM callbacks: holder feeds mapEventIds, and list supplies
        // the event handler.
        kind = 3
        second = list
        first = holder
    }

    public constructor(extractor: TransportExtractor) {
        // Kind 5 serves consume, with a 4-byte bit reader that is reused for every entry.
        kind = 5
        second = extractor
        first = BitReader(4, ByteArray(4))
    }

    public constructor(callback: BoundsCallback) {
        // Kind 9 starts its flags at 0, and checkBounds and findViewInBounds overwrite them.
        kind = 9
        first = callback
        val flags = BoundsFlags(0)
        flags.flags = 0
        second = flags
    }

    public constructor(handler: Handler?, listener: RenderListener?) {
        // Kind 4. When listener is null the handler is dropped too, so postCounters then posts
        // nothing.
        kind = 4
        var eventHandler = handler
        // a listener needs a handler to be posted on
        if (listener != null) {
            eventHandler!!
        } else {
            eventHandler = null
        }
        first = eventHandler
        second = listener
    }

    public constructor(database: WorkDatabase) {
        // Kind 0 serves getLongValue and insertPreference, which share this database.
        kind = 0
        first = database
        second = InsertHelper(database, 20)
    }

    public constructor(scope: DrawScopeImpl) {
        // Kind 12: the transform receives this holder, and getSize, setSize and getCanvas use the
        // scope in second.
        kind = 12
        second = scope
        first = ScopeTransform(17, this)
    }

    public constructor(processor: WorkProcessor, workTaskExecutor: TaskExecutor) {
        // Kind 13 serves stopWork.
        kind = 13
        first = processor
        second = workTaskExecutor
    }

    public constructor(dir: File) {
        // Kind 14 serves markMissing and saveSubtitle; second holds the time function that
        // markMissing calls.
        kind = 14
        val timeSource = CurrentTimeFunction.INSTANCE
        first = dir
        second = timeSource
    }

    public constructor(first: Any?, kind: Int, second: Any?) {
        // Stores kind and both slots unchecked, for roles without a dedicated constructor.
        this.kind = kind
        this.first = first
        this.second = second
    }

    public constructor(selector: KeySelector) {
        // Kind 18 serves isSameKey and prune, and the map holds per-key counts within one prune
        // call.
        kind = 18
        first = selector
        second = LinkedHashMap<Any?, Int>()
    }
}
