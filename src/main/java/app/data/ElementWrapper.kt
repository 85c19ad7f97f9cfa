/*
 * Packs several unrelated roles into one class: each constructor fixes kind and fills the primary,
 * secondary and tertiary slots, and each method casts those slots to the types its own role
 * stored, so calling a method on an instance of another kind can throw at a cast. The roles
 * include child-view bookkeeping for a recycler view, where a bit set marks hidden layout
 * positions and a list holds the hidden views; an extractor sink that wraps subtitle tracks; a
 * sender of a pending string; an AES-GCM key builder; an audio stage chain; a debug string
 * builder; and the Room DAO for guide programmes.
 */
package app.data

import agent.task.DatabaseTask
import androidx.room.CoroutinesRoom
import aead.GcmKey
import aead.GcmParameters
import aead.GcmVariant
import android.net.Uri
import android.os.CancellationSignal
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ChildHelperAccess as RecyclerView
import audio.AudioStage
import audio.SonicStage
import audio.StageFormat
import crypto.ByteSequence
import dao.SharedStatement
import db.Database
import db.QueryStatement
import extractor.ExtractorSink
import extractor.SeekPoints
import extractor.TrackSink
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import load.LoadOptions
import remote.AccessKey
import remote.ClientSource
import remote.PrefixMode
import subtitle.SubtitleParserFactory
import subtitle.SubtitleTrackSink
import support.QueryRunner
import support.ValueNode
import sync.Sender
import sync.SyncState
import util.BitBucket
import util.SilenceSkipper
import widget.ChildCallback
import widget.KeyMaterial

// kind selects which role this instance plays; the three slots hold that role's state.
class ElementWrapper private constructor(@JvmField val kind: Int) : ExtractorSink, Sender {
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /**
     * Kind 2 leaves all three slots null, so toString falls back to the default form.
     */
    constructor() : this(2)

    /**
     * Kind 1 forwards to the given sink; the sparse array starts empty and caches one subtitle
     * sink per track id for track().
     */
    constructor(delegate: ExtractorSink, configuration: SubtitleParserFactory) : this(1) {
        this.primary = delegate
        this.secondary = configuration
        this.tertiary = SparseArray<SubtitleTrackSink>()
    }

    /**
     * Kind 6: the bit set records, per layout position, whether that child is hidden, and the list
     * holds the hidden views themselves; the add, attach and detach methods update the bit set,
     * while hideView and unhideView update the list.
     */
    constructor(callback: ChildCallback) : this(6) {
        this.primary = callback
        this.secondary = BitBucket(3)
        this.tertiary = ArrayList<View>()
    }

    constructor(database: Database) : this(0) {
        this.primary = database
        this.database = database
        this.secondary = InsertAdapter(database, 2)
        this.tertiary = SharedStatement(database, 12)
    }

    /**
     * Kind 7 only stores the key and its prefix mode; no method here reads them back.
     */
    constructor(key: AccessKey, outputPrefixType: PrefixMode) : this(7) {
        this.primary = key
        this.secondary = outputPrefixType
    }

    /**
     * Kind 4 from a Uri leaves primary null; the byte-array constructor below is the other kind 4
     * form and leaves secondary null instead.
     */
    constructor(uri: Uri, options: LoadOptions) : this(4) {
        this.primary = null
        this.secondary = uri
        this.tertiary = options
    }

    /**
     * Kind 5 accepts any of the three as null; toString prints only the ones that are set.
     */
    constructor(uri: Uri?, action: String?, mimeType: String?) : this(5) {
        this.primary = uri
        this.secondary = action
        this.tertiary = mimeType
    }

    /**
     * Kind 8 starts secondary and tertiary on the same head node; toString begins at head.next, so
     * the head's own value is never printed.
     */
    constructor(className: String) : this(8) {
        val head = ValueNode(18, false)
        this.secondary = head
        this.tertiary = head
        this.primary = className
    }

    constructor(data: ByteArray, options: LoadOptions) : this(4) {
        this.primary = data
        this.secondary = null
        this.tertiary = options
    }

    /**
     * Kind 3 resets the sonic stage to unit speed and pitch, unset formats, empty buffers and a
     * pending output rate of -1. With two processors the chain has four entries: the given ones at
     * 0 and 1, the silence skipper at 2 and sonic at 3; secondary and tertiary keep direct
     * references to the last two.
     */
    constructor(processors: Array<AudioStage>) : this(3) {
        val silenceSkipper = SilenceSkipper()
        val sonic = SonicStage()
        sonic.speed = 1.0f
        sonic.pitch = 1.0f
        val notSet = StageFormat.NOT_SET
        sonic.pendingInputFormat = notSet
        sonic.pendingOutputFormat = notSet
        sonic.inputFormat = notSet
        sonic.outputFormat = notSet
        val empty = AudioStage.EMPTY_BUFFER
        sonic.buffer = empty
        sonic.shortBuffer = empty.asShortBuffer()
        sonic.outputBuffer = empty
        sonic.pendingOutputSampleRate = -1
        // The given processors run first, followed by silence skipping and sonic.
        val chain = arrayOfNulls<AudioStage>(processors.size + 2)
        this.primary = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        this.secondary = silenceSkipper
        this.tertiary = sonic
        chain[processors.size] = silenceSkipper
        chain[processors.size + 1] = sonic
    }

    /**
     * Kind 1: seek data passes straight to the wrapped sink.
     */
    override fun seekMap(seekPoints: SeekPoints) {
        (primary as ExtractorSink).seekMap(seekPoints)
    }

    /**
     * A negative index appends after every existing child; otherwise the visible index is mapped
     * past hidden positions. The bit is inserted before the view is added, so the bit set's
     * positions line up with the new child order.
     */
    fun addView(child: View, index: Int, hide: Boolean) {
        val helper = primary as ChildCallback
        val layoutIndex = if (index < 0) helper.recyclerView.childCount else offsetToChildIndex(index)
        (secondary as BitBucket).insert(layoutIndex, hide)
        if (hide) {
            hideView(child)
        }
        helper.recyclerView.addView(child, layoutIndex)
        RecyclerView.getChildViewHolderInt(child)
    }

    /**
     * Unlike sendPending, this clears the pending string and always resets the running flag,
     * whether the send succeeds, fails or finds no client.
     */
    override suspend fun flushPending() {
        val pending = tertiary as String? ?: return
        // Cleared before sending, so a later call finds nothing pending and returns at once.
        tertiary = null
        try {
            val client = (secondary as ClientSource).get()
            if (client != null) {
                withContext(Dispatchers.IO) {
                    client.send(pending)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation still ends the coroutine instead of being swallowed by the
            // catch-all below.
            throw e
        } catch (e: Exception) {
            // Failures are dropped; the running flag is still cleared below.
        } finally {
            SyncState.running.set(false)
        }
    }

    /**
     * Sends without clearing tertiary or the running flag and without catching errors; returns
     * quietly when nothing is pending or no client is available.
     */
    override suspend fun sendPending() {
        val pending = tertiary as String? ?: return
        val client = (secondary as ClientSource).get() ?: return
        withContext(Dispatchers.IO) {
            client.send(pending)
        }
    }

    /**
     * Index mapping and hidden-bit handling match addView; the child must be temporarily detached
     * or ignored, else this throws before anything is attached.
     */
    fun attachViewToParent(child: View, index: Int, layoutParams: ViewGroup.LayoutParams, hide: Boolean) {
        val helper = primary as ChildCallback
        val layoutIndex = if (index < 0) helper.recyclerView.childCount else offsetToChildIndex(index)
        (secondary as BitBucket).insert(layoutIndex, hide)
        if (hide) {
            hideView(child)
        }
        val viewHolder = RecyclerView.getChildViewHolderInt(child)
        val recyclerView = helper.recyclerView
        if (viewHolder != null) {
            if (!viewHolder.isTmpDetached() && !viewHolder.shouldIgnore()) {
                throw IllegalArgumentException("Called attach on a child which is not detached: $viewHolder${recyclerView.exceptionLabel()}")
            }
            // 0x100 is 256, the same flag detachViewAt adds to the holder.
            viewHolder.flags = viewHolder.flags and 0x100.inv()
        }
        RecyclerView.a(recyclerView, child, layoutIndex, layoutParams)
    }

    /**
     * Returns whatever the client's send returns, or null when no client is available; the call
     * runs on the IO dispatcher.
     */
    override suspend fun send(entry: SyncEntry): Any? {
        return withContext(Dispatchers.IO) {
            (secondary as ClientSource).get()?.send(entry)
        }
    }

    /**
     * Needs parameters and key material, and the key length must equal keySizeBytes. NO_PREFIX
     * forbids an ID in tertiary; CRUNCHY and TINK require one and build a five-byte prefix of a
     * marker byte then the ID big-endian, e.g. TINK with ID 0x01020304 gives 01 01 02 03 04.
     */
    @Throws(GeneralSecurityException::class)
    fun buildKey(): GcmKey {
        val params = primary as GcmParameters? ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        val keyBytes = secondary as KeyMaterial? ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")

        val size = (keyBytes.value as ByteSequence).data.size
        if (params.keySizeBytes != size) {
            throw GeneralSecurityException("Key size mismatch")
        }

        val prefix: ByteArray
        val variant = params.variant
        if (variant == GcmVariant.NO_PREFIX) {
            if (tertiary as Int? != null) {
                throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
            }
            prefix = ByteArray(0)
        } else {
            val idValue = tertiary as Int? ?: throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
            if (variant == GcmVariant.CRUNCHY) {
                prefix = ByteBuffer.allocate(5).put(0.toByte()).putInt(idValue).array()
            } else if (variant == GcmVariant.TINK) {
                prefix = ByteBuffer.allocate(5).put(1.toByte()).putInt(idValue).array()
            } else {
                throw IllegalStateException("Unknown AesGcmParameters.Variant: ${(primary as GcmParameters).variant}")
            }
        }
        ByteSequence.copyFrom(prefix)

        return GcmKey()
    }

    /**
     * Maps the visible index, drops that position's hidden bit, then tags the holder with flag 256
     * before the detach call; a holder already temporarily detached and not ignored makes it
     * throw.
     */
    fun detachViewAt(index: Int) {
        val offset = offsetToChildIndex(index)
        (secondary as BitBucket).remove(offset)
        val recyclerView = (primary as ChildCallback).recyclerView
        val child = recyclerView.getChildAt(offset)
        if (child != null) {
            val holder = RecyclerView.getChildViewHolderInt(child)
            if (holder != null) {
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw IllegalArgumentException("called detach on an already detached child $holder${recyclerView.exceptionLabel()}")
                }
                holder.addFlags(256)
            }
        }
        RecyclerView.b(recyclerView, offset)
    }

    /**
     * Takes a visible index, unlike getChildAt, which takes a raw layout index that counts hidden
     * children too.
     */
    fun getChildViewAt(index: Int): View? {
        val offset = offsetToChildIndex(index)
        return (primary as ChildCallback).recyclerView.getChildAt(offset)
    }

    override fun endTracks() {
        (primary as ExtractorSink).endTracks()
    }

    /**
     * Nothing to invalidate; the call is accepted and ignored.
     */
    override fun invalidate() {}

    /**
     * Layout child count minus the hidden list's size, e.g. 10 children with 3 in the list gives
     * 7.
     */
    fun getHiddenCount(): Int {
        return (primary as ChildCallback).recyclerView.childCount - (tertiary as ArrayList<*>).size
    }

    // Maps an index among the visible children to the RecyclerView's own child index.
    fun offsetToChildIndex(index: Int): Int {
        // Negative visible indices have no layout position.
        if (index < 0) {
            return -1
        }
        val helper = primary as ChildCallback
        val count = helper.recyclerView.childCount
        var current = index
        // Starts at the smallest possible position and jumps ahead by how far the visible count
        // before it falls short of index, until they match. With positions 1 and 2 hidden and
        // index 1: at position 1 no earlier bit is set, so diff is 0; the hidden run 1 to 2 is
        // skipped and 3 is returned. Passing the child count gives -1.
        while (current < count) {
            val holder = secondary as BitBucket
            val hidden = holder.countOnesBefore(current)
            val diff = index - (current - hidden)
            if (diff == 0) {
                while (holder.get(current)) {
                    current++
                }
                return current
            }
            current += diff
        }
        return -1
    }

    fun getChildAt(index: Int): View? {
        return (primary as ChildCallback).recyclerView.getChildAt(index)
    }

    /**
     * Counts hidden children too.
     */
    fun getChildCount(): Int {
        return (primary as ChildCallback).recyclerView.childCount
    }

    /**
     * Saves the accessibility importance to restore later, preferring a still-pending state over
     * the view's current one, then sets importance 4, Android's no-hide-descendants value. While
     * layout is being computed, the change is queued in the pending list instead of applied now.
     */
    fun hideView(view: View) {
        (tertiary as ArrayList<View>).add(view)
        val helper = primary as ChildCallback
        val viewHolder = RecyclerView.getChildViewHolderInt(view)
        if (viewHolder != null) {
            val pendingState = viewHolder.pendingAccessibilityState
            val itemView = viewHolder.itemView
            if (pendingState != -1) {
                viewHolder.importanceBeforeHidden = pendingState
            } else {
                viewHolder.importanceBeforeHidden = itemView.importantForAccessibility
            }
            val recyclerView = helper.recyclerView
            if (recyclerView.isComputingLayout) {
                viewHolder.pendingAccessibilityState = 4
                recyclerView.mPendingAccessibilityImportanceChange.add(viewHolder)
            } else {
                itemView.importantForAccessibility = 4
            }
        }
    }

    fun isViewHidden(view: View): Boolean {
        return (tertiary as ArrayList<View>).contains(view)
    }

    /**
     * Does nothing for a view not in the hidden list; otherwise restores the importance saved by
     * hideView, deferred the same way during layout, and resets the saved value to 0.
     */
    fun unhideView(view: View) {
        if ((tertiary as ArrayList<View>).remove(view)) {
            val helper = primary as ChildCallback
            val viewHolder = RecyclerView.getChildViewHolderInt(view)
            if (viewHolder != null) {
                val normalStateValue = viewHolder.importanceBeforeHidden
                val recyclerView = helper.recyclerView
                if (recyclerView.isComputingLayout) {
                    viewHolder.pendingAccessibilityState = normalStateValue
                    recyclerView.mPendingAccessibilityImportanceChange.add(viewHolder)
                } else {
                    viewHolder.itemView.importantForAccessibility = normalStateValue
                }
                viewHolder.importanceBeforeHidden = 0
            }
        }
    }

    /**
     * Only track type 3 is wrapped, in a subtitle sink made once per id and then reused: two calls
     * for id 5 with type 3 return the same object, while any other type goes straight to the
     * wrapped sink each time.
     */
    override fun track(version: Int, newVersion: Int): TrackSink {
        val helper = primary as ExtractorSink
        if (newVersion != 3) {
            return helper.track(version, newVersion)
        }
        val cacheMap = tertiary as SparseArray<SubtitleTrackSink>
        val localObj = cacheMap.get(version)
        if (localObj != null) {
            return localObj
        }
        val newObj = SubtitleTrackSink(helper.track(version, newVersion), secondary as SubtitleParserFactory)
        cacheMap.put(version, newObj)
        return newObj
    }

    /**
     * Kind 5 prints only its set fields, e.g. an action alone gives NavDeepLinkRequest{ action=X
     * }; kind 6 prints the bit set and the hidden-list size; kind 8 prints the class name then the
     * node values in braces; other kinds use the default.
     */
    override fun toString(): String {
        if (kind == 5) {
            val sb = StringBuilder("NavDeepLinkRequest{")
            val uri = primary as Uri?
            if (uri != null) {
                sb.append(" uri=")
                sb.append(uri.toString())
            }
            val action = secondary as String?
            if (action != null) {
                sb.append(" action=")
                sb.append(action)
            }
            val mimeType = tertiary as String?
            if (mimeType != null) {
                sb.append(" mimetype=")
                sb.append(mimeType)
            }
            return sb.append(" }").toString()
        }
        if (kind == 6) {
            return "${(secondary as BitBucket).toString()}, hidden list:${(tertiary as ArrayList<*>).size}"
        }
        if (kind != 8) {
            return super.toString()
        }
        return run {
            val str = primary as String
            val sb = StringBuilder(32)
            sb.append(str)
            sb.append('{')
            var next = (secondary as ValueNode).next as ValueNode?
            var first = ""
            while (next != null) {
                val node = next.value
                // first is empty before the first value and ", " afterwards, so no separator leads
                // the list.
                sb.append(first)
                // An array value is wrapped in a one-element array so deepToString formats its
                // contents, and the outer brackets are cut off: an IntArray of 1 and 2 gives "[[1,
                // 2]]", appended as "[1, 2]".
                if (node != null && node.javaClass.isArray) {
                    val deep = Arrays.deepToString(arrayOf(node))
                    sb.append(deep, 1, deep.length - 1)
                } else {
                    sb.append(node)
                }
                next = next.next as ValueNode?
                first = ", "
            }
            sb.append('}')
            sb.toString()
        }
    }

    // Kind 0 is the guide programmes' DAO (AppDatabase.programmeDao()): the database in primary, the insert adapter
    // in secondary, the clear statement in tertiary; `database` is primary again, for the DAO's callers.
    lateinit var database: Database

    /** The database, under the name the now/next loader reads. */
    val db: Database get() = database

    /**
     * Runs the insert task inside a transaction through Room's coroutine helper.
     */
    suspend fun insertAll(programmes: List<EpgProgrammeEntity>) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 2, programmes))
    }

    /**
     * Clears the table inside a transaction through the same helper.
     */
    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, TransactionRunner(0, this))
    }

    /** Every programme that overlaps the window, by channel and start. */
    public suspend fun queryProgrammes(startEpochMs: Long, endEpochMs: Long): Any? {
        // Overlap means starting before the window ends and stopping after it starts, both strict:
        // with a window of 10:00 to 12:00, a programme from 09:30 to 10:30 matches but one ending
        // exactly at 10:00 does not.
        val statement = QueryStatement.acquire(
            "SELECT * FROM epg_programmes WHERE startAtEpochMs < ? AND stopAtEpochMs > ? ORDER BY channelId ASC, startAtEpochMs ASC",
            2
        )
        // The first placeholder is the window end and the second the window start, matching the
        // condition's order.
        statement.bindLong(1, endEpochMs)
        statement.bindLong(2, startEpochMs)
        // A fresh cancellation signal per call; primary holds the same database as database.
        return QueryRunner.execute(primary as Database, CancellationSignal(), QueryCallable(this, statement, 2))
    }
}
