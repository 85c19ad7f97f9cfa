/*
 * One class plays many unrelated roles: each secondary constructor records an integer kind and
 * fills the untyped slots payload and secondary, and each method casts those slots to what its
 * role needs. Roles include a timestamp search over buffered stream bytes, lazy reflective
 * extractor creation, work-tag reads and writes, operation-state publishing, view-to-window matrix
 * accumulation, track lookup and saver callbacks. Only toString reads kind, so calling a method on
 * an instance built for another role fails at its first cast.
 */
package app.media2

import android.media.MediaCodec
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.View
import app.data.ContextAdapter
import app.db.DbUtil
import app.media.DispatchAdapter
import app.media.loadConstructor
import app.recording.RecordingDataSource
import app.recording.RecordingHolder
import app.ui.ApiCompat
import C1.g_2
import J2.y_2
import O1.p_2
import app.functions2.D_2
import app.functions2.J_2
import d2.h_2
import d2.i_2
import d2.l_2
import d2.*
import app.compose.util.z_2
import t0.H
import t0.Z_2
import z1.r_2
import z1.*
import androidx.work.impl.model.WorkTag as CompletedResult
import androidx.work.Operation.State as OperationState
import androidx.media3.datasource.DataSource.Factory as SourceFactory
import java.lang.reflect.Constructor
import java.util.concurrent.atomic.AtomicBoolean

class MultiTypeHolder private constructor(
    val kind: Int,
    var payload: Any?,
    var secondary: Any?,
) : i_2, p_2, z_2, g_2, Z_2 {
    companion object {
        /** Group index of [position] when every item takes a single span out of [spanCount]. */
        @JvmStatic
        fun spanGroupIndex(position: Int, spanCount: Int): Int {
            var span = 0
            var group = 0
            for (index in 0 until position) {
                span++
                if (span == spanCount) {
                    group++
                    span = 0
                } else if (span > spanCount) {
                    group++
                    span = 1
                }
            }
            return if (span + 1 > spanCount) group + 1 else group
        }
    }

    override fun a(view: View, matrix: FloatArray) {
        D_2.d(matrix)
        transformToWindow(view, matrix)
    }

    /**
     * Reads the SparseBooleanArray held by the flags object, which answers false for an event that
     * was never set.
     */
    fun contains(event: Int): Boolean {
        return (payload as w1.o_2).a.get(event)
    }

    /** Scans the buffered bytes of [input] for pack headers and compares their timestamps with [targetTime]. */
    override fun c(input: l_2, targetTime: Long): h_2 {
        // Searches at most 20000 bytes from input.w; with input.w at 5000 and input.v at 12000,
        // only 7000 are read into the kind-4 buffer.
        val startPosition = input.w
        val bytesToSearch = Math.min(20000L, input.v - startPosition).toInt()
        val buffer = secondary as r_2
        buffer.E(bytesToSearch)
        input.u(buffer.a, 0, bytesToSearch, false)
        var packetEnd = -1
        var packetStart = -1
        var lastTime = -9223372036854775807L
        while (buffer.a() >= 4) {
            val data = buffer.a
            if (y_2.a(buffer.b, data) != 442) {
                buffer.I(1)
                continue
            }
            buffer.I(4)
            val scr = J2.z_2.c(buffer)
            if (scr != -9223372036854775807L) {
                val time = (payload as z1.w_2).b(scr)
                // If the first accepted time is already past the target, the result is an h_2 with
                // -1, that time and the search start; a later one instead gives 0 at the position
                // recorded for the previous timestamped pack.
                if (time > targetTime) {
                    return when (lastTime) {
                        -9223372036854775807L -> h_2(-1, time, startPosition)
                        else -> h_2(0, -9223372036854775807L, startPosition + packetStart)
                    }
                }
                // Times within 100000 of the target count as close enough: with a target of
                // 1000000, a time of 950000 returns at once, while 850000 is recorded and the scan
                // goes on.
                if (time + 100000L > targetTime) {
                    val packetPosition = startPosition + buffer.b
                    return h_2(0, -9223372036854775807L, packetPosition)
                }
                packetStart = buffer.b
                lastTime = time
            }
            val limit = buffer.c
            // Moves past the rest of the current pack; an incomplete pack jumps to the buffer limit.
            run packEnd@{
                run truncated@{
                    if (buffer.a() >= 10) {
                        buffer.I(9)
                        val stuffingLength = buffer.v() and 7
                        if (buffer.a() >= stuffingLength) {
                            buffer.I(stuffingLength)
                            if (buffer.a() >= 4) {
                                val header = buffer.a
                                if (y_2.a(buffer.b, header) == 443) {
                                    buffer.I(4)
                                    val headerLength = buffer.B()
                                    if (buffer.a() < headerLength) {
                                        return@truncated
                                    }
                                    buffer.I(headerLength)
                                }
                                while (true) {
                                    if (buffer.a() < 4) {
                                        return@packEnd
                                    }
                                    val next = buffer.a
                                    val startCode = y_2.a(buffer.b, next)
                                    // Stops at 442, 441 or any value whose upper 24 bits differ
                                    // from 1; anything else is taken as another packet inside this
                                    // pack.
                                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                        return@packEnd
                                    }
                                    buffer.I(4)
                                    if (buffer.a() < 2) {
                                        return@truncated
                                    }
                                    val packetLength = buffer.B()
                                    buffer.H(Math.min(buffer.c, buffer.b + packetLength))
                                }
                            }
                        }
                    }
                }
                buffer.H(limit)
            }
            packetEnd = buffer.b
        }
        // Reaching here means every accepted time was at least 100000 below the target, so -2
        // reports the last one with the end of the last pack scanned.
        return when (lastTime) {
            -9223372036854775807L -> h_2.NO_TIMESTAMP_IN_RANGE_RESULT
            else -> h_2(-2, lastTime, startPosition + packetEnd)
        }
    }

    fun createExtractor(vararg args: Any?): d2.o_2? {
        val constructor: Constructor<*>? = synchronized(secondary as AtomicBoolean) {
            // The AtomicBoolean is also the lock. Once a ClassNotFoundException sets it, every
            // later call returns null without retrying; any other load failure is rethrown wrapped
            // and leaves the flag clear. The constructor is not cached, so each call while the
            // flag is clear loads it again.
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (payload as DispatchAdapter).loadConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as d2.o_2
        } catch (e: Exception) {
            throw IllegalStateException(
                "Unexpected error creating extractor",
                e,
            )
        }
    }

    fun queryTagsForSpec(workSpecId: String?): ArrayList<String?> {
        val statement = U2.w_2.a("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (workSpecId == null) {
            statement.n(1)
        } else {
            statement.H(workSpecId, 1)
        }
        val roomDb = payload as U2.r_2
        roomDb.b()
        val query = DbUtil.query(roomDb, statement)
        try {
            // Presized to the cursor count; DISTINCT collapses repeated tags, and a null tag
            // column is kept as a null entry.
            val arrayList = ArrayList<String?>(query.getCount())
            while (query.moveToNext()) {
                arrayList.add(
                    if (query.isNull(0)) null else query.getString(0),
                )
            }
            return arrayList
        } finally {
            query.close()
            statement.b()
        }
    }

    override fun g(): C1.h_2 {
        return RecordingDataSource((payload as SourceFactory).createDataSource(), secondary as RecordingHolder)
    }

    override fun h() {
        val emptyBytes = z1.y_2.f
        val buffer = secondary as r_2
        buffer.F(emptyBytes.size, emptyBytes)
    }

    fun insertTags(id: String, tags: Set<String>) {
        // An empty set does nothing; each tag gets its own b, c, insert, p sequence, and k in
        // finally runs even when insert throws, in which case p is skipped.
        for (tag in tags) {
            val workTag = CompletedResult(tag, id)
            (payload as U2.r_2).b()
            (payload as U2.r_2).c()
            try {
                (secondary as ContextAdapter).insert(workTag)
                (payload as U2.r_2).p()
            } finally {
                (payload as U2.r_2).k()
            }
        }
    }

    fun clearSpanIndexCache() {
        (payload as SparseIntArray).clear()
    }

    /** Posts [state] to the live data and completes the future when the state is final. */
    fun setState(state: OperationState) {
        val liveData = payload as androidx.lifecycle.z_2
        // The check and the write happen together under liveData.a, so only the first state
        // written over the z_2.h marker triggers the call on liveData.g.
        val wasUnset = synchronized(liveData.a) {
            val unset = liveData.d === androidx.lifecycle.z_2.h
            liveData.d = state
            unset
        }
        if (wasUnset) {
            m.a_2.s().t(liveData.g)
        }
        // g3.y_2 states go to j, and g3.w_2 states pass their h to k; any other state only updates
        // the live data.
        if (state is g3.y_2) {
            (secondary as r3.j_2).j(state)
        } else if (state is g3.w_2) {
            (secondary as r3.j_2).k(state.h)
        }
    }

    fun requireMeasurePolicy(): q0.I_2 {
        val value = (secondary as L.j0_2).value as q0.I_2?
        return value ?: throw IllegalStateException(
            "Intrinsic size is queried but there is no measure policy in place.",
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun restore(value: Any?): Any? {
        // Among the constructors here, only the general three-argument one can store the functions
        // that restore and save invoke.
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    fun save(scope: U.a_2, value: Any?): Any? {
        return (payload as (U.a_2, Any?) -> Any?).invoke(scope, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun track(type: Int): d2.G {
        val types = payload as IntArray
        for (index in types.indices) {
            if (type == types[index]) {
                return (secondary as Array<V1.V_2>)[index]
            }
        }
        // An unmatched type is reported via z1.c_2.q and answered with a new d2.n_2 instead of an
        // error.
        z1.c_2.q("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return d2.n_2()
    }

    /** Multiplies into [matrix] the transforms from [view] up to its window. */
    fun transformToWindow(view: View, matrix: FloatArray) {
        val parent = view.parent
        // The payload scratch array is reused at every level; this works because the recursive
        // call, which puts ancestor transforms into matrix first, finishes with it before this
        // level writes it.
        val tmp = payload as FloatArray
        if (parent is View) {
            transformToWindow(parent, matrix)
            D_2.d(tmp)
            D_2.f(tmp, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            H.n(matrix, tmp)
            D_2.d(tmp)
            D_2.f(tmp, view.left.toFloat(), view.top.toFloat())
        } else {
            val location = secondary as IntArray
            // Only the topmost View reads its window position, which takes the place of left and
            // top at that level.
            view.getLocationInWindow(location)
            D_2.d(tmp)
            D_2.f(tmp, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            H.n(matrix, tmp)
            D_2.d(tmp)
            D_2.f(tmp, location[0].toFloat(), location[1].toFloat())
        }
        H.n(matrix, tmp)
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            J_2.y(viewMatrix, tmp)
            H.n(matrix, tmp)
        }
    }

    /**
     * Meaningful for kind-12 instances, whose constructor fills payload with live data and
     * secondary with an r3.j_2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getState(): androidx.lifecycle.LiveData<OperationState> = payload as androidx.lifecycle.LiveData<OperationState>

    @Suppress("UNCHECKED_CAST")
    override fun getResult(): com.google.common.util.concurrent.ListenableFuture<OperationState.SUCCESS> =
        secondary as com.google.common.util.concurrent.ListenableFuture<OperationState.SUCCESS>

    override fun toString(): String {
        // Only kind 5 prints both slots, and both must then be Strings.
        return when (kind) {
            5 -> "${payload as String}, ${secondary as String}"
            else -> super.toString()
        }
    }

    override fun u(playlist: O1.l_2, previous: O1.i_2): Z1.p_2 {
        return FilteringParser((payload as p_2).u(playlist, previous), 7, secondary as List<*>)
    }

    override fun y(): Z1.p_2 {
        return FilteringParser((payload as p_2).y(), 7, secondary as List<*>)
    }

    /**
     * Kind 0 serves queryTagsForSpec and insertTags: payload is the database, and secondary is the
     * ContextAdapter that insert goes through.
     */
    constructor(database: U2.r_2) : this(0, database, ContextAdapter(database, 25)) { ChannelConfig(database, 8) }
    /**
     * Kind 17 leaves both slots null, kind 12 sets up live data, a future and an initial state,
     * and any other kind gets two empty SparseIntArrays, of which clearSpanIndexCache empties only
     * payload.
     */
    constructor(kind: Int) : this( kind, null, null) {
        when(kind) {
            17 -> { }
            12 -> {
                payload = androidx.lifecycle.z_2()
                secondary = r3.j_2()
                setState(z_2.o)
                }
            else -> {
                payload = SparseIntArray()
                secondary = SparseIntArray()
                    }
            }   }
    constructor(cryptoInfo: MediaCodec.CryptoInfo) : this(2, cryptoInfo, ApiCompat.newEmptyPattern())
    constructor(factory: SourceFactory, holder: RecordingHolder) : this(13, factory, holder)
    constructor(loader: DispatchAdapter) : this(11, loader, AtomicBoolean(false))
    constructor(matrix: FloatArray) : this(16, matrix, IntArray(2))
    /**
     * Every event in flags must have an entry in eventTimes, since a missing one fails the
     * non-null cast; entries are appended in the index order given by flags.b.
     */
    constructor(flags: w1.o_2, eventTimes: SparseArray<*>) : this(3, flags, null) {
        val flagArray: SparseBooleanArray = flags.a
        val events = SparseArray<I1.a_2>(flagArray.size())
        for (index in 0 until flagArray.size()) {
            val event = flags.b(index)
            val eventTime = eventTimes.get(event) as I1.a_2
            events.append(event, eventTime)
        }
        secondary = events
    }
    /**
     * Kind 4 pairs the adjuster whose b turns each scr into a time in c with the fresh buffer that
     * c reads into.
     */
    constructor(adjuster: z1.w_2) : this(4, adjuster, r_2())
    constructor(node: androidx.compose.ui.node.a_2) : this(15, node, L.r_2.P(null, L.V_2.x))
    constructor(first: Any?, kind: Int, second: Any?) : this(kind, first, second)
}
