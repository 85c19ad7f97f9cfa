/*
 * A two-slot holder: the meaning of primary and secondary depends on which constructor built the
 * instance, and each method casts the slots to the types it expects. Calling a method on an
 * instance built another way fails with ClassCastException. The constructors produce these groups:
 * session response callbacks acting on a session object; per-holder state kept in a map plus a
 * holder list; two registries of wrappers and constructors; a file with its backup for writing; a
 * folder for hashed cache names; an HTTP client for fetch; and a list of caption formats with
 * output slots.
 */
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.text.InternalTextApi::class)

package app.media2

import z1.*
import app.media.*
import app.iptv.HttpErrorException
import app.iptv.InvalidUrlException
import app.iptv.NetworkFailure
import app.iptv.TimeoutFailure
import radio.api.HttpException
import radio.api.InvalidResponseException
import radio.api.NetworkException
import radio.api.RadioApiException
import radio.api.RequestTimeoutException
import stream.StreamResolver
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/**
 * The C1.g_2 contract is met through g(), which only works on an instance whose slots hold a data
 * source factory and a StreamResolver.
 */
class DataHolder2 : C1.g_2 {
    /**
     * Set by the constructor and cast without checks by each method, so its type must match the
     * method being called.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Like primary, its type is fixed by the constructor and assumed by each method that reads it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Takes any pair, for example a data source factory with a StreamResolver for g(), or a range
     * with a track list as read by onPlayResponse from its argument.
     */
    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 6 gives the two HashMaps that the register methods use. Kind 9 gives the state map and
     * holder list used by addPostInfo, popInfo and removeHolder. Kind 12 gives the client used by
     * fetch, with 10 and 20 second builder settings. Kind 15 gives the two sets used by addNode
     * and isNotEmpty. Kind 17 leaves both slots null, and any other kind gives two empty
     * LinkedHashMaps.
     */
    constructor(kind: Int) {
        when (kind) {
            6 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            9 -> {
                primary = o.v_2<Any?, Any?>(0)
                secondary = o.j_2<Any?>()
            }
            12 -> {
                val builder = q5.t_2()
                val unit = TimeUnit.SECONDS
                builder.b(10L, unit)
                builder.c(20L, unit)
                val client = q5.u(builder)
                primary = null
                secondary = client
            }
            15 -> {
                primary = F.D_2(8, 0.toByte())
                secondary = F.D_2(8, 0.toByte())
            }
            17 -> {
                primary = null
                secondary = null
            }
            else -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * HashMap's copy constructor means later registrations on this instance leave the registry's
     * own maps unchanged.
     */
    constructor(registry: M3.o_2) {
        primary = HashMap(registry.a)
        secondary = HashMap(registry.b)
    }

    /**
     * Every session callback reads and mutates only secondary, so the value stored in primary is
     * not used by them.
     */
    constructor(client: T1.m_2) {
        secondary = client
        primary = z1.y_2.n(null)
    }

    /**
     * With 18, the backup is the same path plus ".bak" (for example data/x becomes data/x.bak),
     * which openForWrite uses. Any other value makes primary a folder for cacheFile, with a
     * millisecond clock in secondary.
     */
    constructor(clientData: File, extractorHelper: Int) {
        if (extractorHelper != 18) {
            primary = clientData
            secondary = System::currentTimeMillis
        } else {
            primary = clientData
            secondary = File(clientData.getPath() + ".bak")
        }
    }

    /**
     * The device copy for [id] in the folder of a (File, clock) instance: the first 32 hex characters
     * (16 bytes) of the SHA-256 of the UTF-8 id, plus ".json". The same id always maps to the same file.
     */
    fun cacheFileFor(id: String): File = cacheFile(id)

    /**
     * secondary must be the slot array from the list constructor. The three reads happen in this
     * fixed order before the match is checked.
     */
    fun consume(subId: Long, msg: z1.r_2) {
        if (msg.a() < 9) {
            return
        }
        val header = msg.h()
        val version = msg.h()
        val trackType = msg.v()
        // Only data carrying the expected identifiers is handed to the outputs.
        if (header == 434 && version == 1195456820 && trackType == 3) {
            d2.b_2.f(subId, msg, secondary as Array<d2.G?>)
        }
    }

    /**
     * The F stored here is later halved in onPlayResponse to get the refresh delay, so F = 60000
     * gives 30000. The E stored here is passed along by onOptionsResponse.
     */
    fun onSetupResponse(holder: D.T_2) {
        val proSecondary = secondary as T1.m_2

        z1.c_2.l(proSecondary.I != -1)
        proSecondary.I = 1

        val data = holder.u as J1.Q_2
        proSecondary.E = data.v as String?
        proSecondary.F = data.u

        proSecondary.p()
    }

    /**
     * Returns false only when both sets' w collections are empty; elements in either set make it
     * true. Valid only on kind-15 instances.
     */
    fun isNotEmpty(): Boolean {
        return !(((secondary as F.D_2).w as s0.m0_2<*>).isEmpty() &&
            ((primary as F.D_2).w as s0.m0_2<*>).isEmpty())
    }

    constructor(parcel: List<*>) {
        this.primary = parcel
        this.secondary = arrayOfNulls<d2.G>(parcel.size)
    }

    /**
     * A new data source is created from the factory on each call and wrapped with the resolver.
     */
    override fun g(): C1.h_2 {
        return androidx.media3.datasource.ResolvingDataSource((primary as androidx.media3.datasource.DataSource.Factory).createDataSource(), secondary as StreamResolver)
    }

    /**
     * Nodes sent to primary are added unconditionally. Other nodes reach secondary only when
     * primarySet.d(node) returns false, so the two sets are filled by different rules.
     */
    fun addNode(node: androidx.compose.ui.node.a_2, toPrimary: Boolean) {
        val primarySet = primary as F.D_2
        if (toPrimary) {
            primarySet.c(node)
        } else if (!primarySet.d(node)) {
            (secondary as F.D_2).c(node)
        }
    }

    /**
     * Walks down from the root in secondary, one level per element of startTimesUs, and matches
     * children by equality of b. For a path [A, B, C] where the root has child A but A has no
     * child B, A is marked h = true and receives times. B and C are then built as new nodes, each
     * receiving times. After the first miss, no later level is searched.
     */
    fun addPath(times: Long, startTimesUs: List<*>) {
        var key = secondary as n0.i_2
        val timeCount = startTimesUs.size
        var allowPlaceholder = true
        for (i1 in 0 until timeCount) {
            val startTimeUs = startTimesUs[i1] as X.p_2
            if (allowPlaceholder) {
                val children = key.a
                val intervalCount = children.v
                var container: n0.h_2? = null
                if (intervalCount > 0) {
                    val content = children.t
                    var i2 = 0
                    do {
                        val child = content[i2] as n0.h_2
                        if (child.b == startTimeUs) {
                            container = child
                            break
                        }
                        i2++
                    } while (i2 < intervalCount)
                }

                if (container != null) {
                    container.h = true
                    container.c.b(times)
                    key = container
                    continue
                }
                allowPlaceholder = false
            }
            val tContainer = n0.h_2(startTimeUs)
            tContainer.c.b(times)
            key.a.c(tContainer)
            key = tContainer
        }
    }

    /**
     * A state is created for holder on first use. Storing info in c with bit 8 set is what lets
     * popInfo(holder, 8) return it later, and any bits already set are kept.
     */
    fun addPostInfo(holder: T2.W_2, info: G2.e_2) {
        val threadState = primary as o.v_2<Any?, Any?>
        var state = threadState.get(holder) as T2.e0_2?
        if (state == null) {
            state = T2.e0_2.a()
            threadState.put(holder, state)
        }
        state.c = info
        state.a = state.a or 8
    }

    /**
     * Commands run on the buffer in secondary in list order. On any exception, the error message
     * holds the buffer's length, composition and selection plus the command list formatted with
     * the last command reached. On success, a new state is built from the buffer and stored in
     * primary, and the next call reads that state's b to choose how the selection is carried over.
     */
    fun applyCommands(commands: List<*>): G0.v_2 {
        var lastCommand: G0.j_2? = null
        try {
            val size = commands.size
            for (index in 0 until size) {
                lastCommand = commands[index] as G0.j_2
                lastCommand.a(secondary as G0.k_2)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val buffer = secondary as G0.k_2
            val length = (buffer.y_3 as C0.b_2).v()
            val composition = "${buffer.f()}"
            val selection = A0.z_2.g(android.support.v4.media.session.b_2.l(buffer.u_2, buffer.v))
            builder.append(
                "Error while applying EditCommand batch to buffer (length=$length, composition=$composition, selection=$selection):",
            )
            builder.append('\n')
            L4.m_2.B0(commands, builder, C4.B0_2(lastCommand, 15, this), 60)
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = secondary as G0.k_2
        val text = A0.g_2((buffer.y_3 as C0.b_2).toString(), null, 6)
        val selection = android.support.v4.media.session.b_2.l(buffer.u_2, buffer.v)
        val selectionRange = A0.z_2(selection)
        val kept = if (!A0.z_2.f((primary as G0.v_2).b)) selectionRange else null
        val newSelection = if (kept != null) {
            kept.a
        } else {
            android.support.v4.media.session.b_2.l(A0.z_2.d(selection), A0.z_2.e(selection))
        }
        val state = G0.v_2(text, newSelection, buffer.f())
        primary = state
        return state
    }

    /**
     * A missing "range" attribute leaves the default T1.B_2.c, while an unparsable one reports
     * "SDP format error." and returns before any track is built. Only media whose mapped encoding
     * name is in the list below become tracks, so one H264 entry and one unlisted entry yield a
     * single track.
     */
    fun onDescribeResponse(response: p3.q_2) {
        val holder2 = secondary as T1.m_2
        val value = (response.v as T1.E_2).a.get("range") as String?
        var range = T1.B_2.c
        if (value != null) {
            try {
                range = T1.B_2.a(value)
            } catch (e: w1.N_2) {
                holder2.t.Z("SDP format error.", e)
                return
            }
        }

        val uri = holder2.B
        val trackGroupInfos = z3.K_2<T1.v_2>()
        val description = response.v as T1.E_2
        for (i in 0 until description.b.size) {
            val rtpMap = description.b.get(i) as T1.c_2
            val mimeType = j5.r_2.A(rtpMap.j.b)
            val supported: Boolean = when (mimeType) {
                "MPEG4-GENERIC",
                "L8",
                "AC3",
                "AMR",
                "L16",
                "VP8",
                "VP9",
                "H264",
                "H265",
                "OPUS",
                "PCMA",
                "PCMU",
                "MP4A-LATM",
                "AMR-WB",
                "MP4V-ES",
                "H263-1998",
                "H263-2000",
                -> true
                else -> false
            }
            if (supported) {
                trackGroupInfos.c(T1.v_2(response.u as T1.n_2, rtpMap, uri))
            }
        }
        val tracks = trackGroupInfos.h()

        // J is set only when at least one track is accepted; otherwise the failure is reported and
        // J is left unchanged.
        if (tracks.isEmpty()) {
            holder2.t.Z("No playable track.", null)
        } else {
            holder2.t.a0(range, tracks)
            holder2.J = true
        }
    }

    /**
     * Does nothing once G has been set by onPlayResponse. An empty method list is treated as
     * allowing the next request, so [1, 2] and [] both proceed while [1] fails.
     */
    fun onOptionsResponse(response: D.T_2) {
        val holder2 = secondary as T1.m_2
        if (holder2.G != null) {
            return
        }
        val supportedMethods = response.u as com.google.common.collect.ImmutableList<Int>

        if (!supportedMethods.isEmpty() && !supportedMethods.contains(2)) {
            holder2.t.Z("DESCRIBE not supported.", null)
        } else {
            holder2.A.M(holder2.B, holder2.E)
        }
    }

    /**
     * M is passed to D only when it holds something other than the value -9223372036854775807 that
     * onPlayResponse stores.
     */
    fun onPauseResponse() {
        val holder2 = secondary as T1.m_2
        z1.c_2.l(holder2.I == 2)
        holder2.I = 1
        holder2.L = false
        if (holder2.M != -9223372036854775807L) {
            holder2.D(z1.y_2.h0(holder2.M))
        }
    }

    /**
     * j is a separate holder carrying a T1.B_2 range in primary and a track list in secondary.
     * Only the first play creates a refresher, posted after F / 2, and its v flag prevents a
     * second post.
     */
    fun onPlayResponse(j: DataHolder2) {
        val holder3 = secondary as T1.m_2
        val state = holder3.I
        z1.c_2.l(state == 1 || state == 2)
        holder3.I = 2
        if (holder3.G == null) {
            val intervalMs: Long = holder3.F / 2L

            val refresher = T1.l_2(holder3, intervalMs)
            holder3.G = refresher
            if (!refresher.v) {
                refresher.v = true
                refresher.t.postDelayed(refresher, intervalMs)
            }
        }
        holder3.M = -9223372036854775807L
        val startPosition = z1.y_2.R((j.primary as T1.B_2).a)
        holder3.u.U(startPosition, j.secondary as com.google.common.collect.ImmutableList<*>)
    }

    /**
     * Returns null when the holder has no state or the requested bit is clear, so each stored
     * value is returned at most once. A flag other than 4 or 8 throws only if its bit was set, and
     * that bit has already been cleared at that point. With a = 12, popping 8 leaves a = 4 and
     * keeps the state, and popping 4 then brings a to 0, so the state is removed, emptied and
     * handed to T2.e0_2.d.g.
     */
    fun popInfo(holder: T2.W_2, flag: Int): G2.e_2? {
        val threadState = primary as o.v_2<Any?, Any?>
        val stateIndex = threadState.c(holder)
        if (stateIndex < 0) {
            return null
        }
        val state = threadState.i(stateIndex) as T2.e0_2?
        if (state != null && (state.a and flag) != 0) {
            state.a = state.a and flag.inv()
            val value = when (flag) {
                4 -> state.b
                8 -> state.c
                else -> throw IllegalArgumentException("Must provide flag PRE or POST")
            }
            if ((state.a and 0xC) == 0) {
                threadState.g(stateIndex)
                state.a = 0
                state.b = null
                state.c = null
                T2.e0_2.d.g(state)
            }
            return value
        }
        return null
    }

    /**
     * The first registration for a key wins. Registering again under that key is allowed only when
     * the two wrappers are equal in both directions, and then the stored one stays. A null wrapper
     * is rejected before the map is touched.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(wrapper: F3.m_2<*, *>?) {
        @Suppress("NAME_SHADOWING") val wrapper = wrapper ?: throw NullPointerException("wrapper must be non-null")

        val wrapperKey = wrapper.c()
        val existingWrapper = secondary as HashMap<Any?, Any?>
        if (existingWrapper.containsKey(wrapperKey)) {
            val rawExistingWrapper = existingWrapper.get(wrapperKey) as F3.m_2<*, *>
            if (!rawExistingWrapper.equals(wrapper) || !wrapper.equals(rawExistingWrapper)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + wrapperKey,
                )
            }
            // we can now assert that existingWrapper.equals(wrapper) and wrapper.equals(existingWrapper) hold
        } else {
            existingWrapper.put(wrapperKey, wrapper)
        }
    }

    /**
     * Clears only bit 1. The state stays in the map even if its flags become 0, and an absent
     * holder is ignored.
     */
    fun clearLowestFlag(holder: T2.W_2) {
        val threadState = primary as o.v_2<Any?, Any?>
        val state = threadState.get(holder) as T2.e0_2? ?: return
        state.a = state.a and 1.inv()
    }

    /**
     * Searches from the end by identity and marks only the last matching slot with o.k_2.a. The
     * map entry is removed whether or not the list held the holder, and the state is emptied and
     * handed to T2.e0_2.d.g as in popInfo.
     */
    fun removeHolder(holder: T2.W_2) {
        val objectList = secondary as o.j_2<Any?>

        var i1 = objectList.h() - 1
        while (i1 >= 0) {
            if (holder === objectList.i(i1)) {
                val values = objectList.v
                val removed = o.k_2.a
                if (values[i1] !== removed) {
                    values[i1] = removed
                    objectList.t = true
                }
                break
            }
            i1--
        }
        val threadState = primary as o.v_2<Any?, Any?>
        val state = threadState.remove(holder) as T2.e0_2?
        if (state != null) {
            state.a = 0
            state.b = null
            state.c = null
            T2.e0_2.d.g(state)
        }
    }

    /**
     * Leaves both slots null, the same as kind 17.
     */
    constructor()

    /**
     * An existing base file is renamed to the backup when no backup exists; a failed rename is
     * reported through z1.c_2.F and writing continues. When a backup already exists, it is kept
     * and the base is deleted. If opening fails, parent folders are created once and the open is
     * retried. File.mkdirs returns false for a folder that already exists, so that case also ends
     * in IOException.
     */
    @Throws(IOException::class)
    fun openForWrite(): z1.a_2 {
        val baseFile = primary as File
        if (baseFile.exists()) {
            val backupFile = secondary as File
            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    z1.c_2.F(
                        "AtomicFile",
                        "Couldn't rename file $baseFile to backup file $backupFile",
                    )
                }
            } else {
                baseFile.delete()
            }
        }
        val stream: z1.a_2 = try {
            z1.a_2(baseFile)
        } catch (e: FileNotFoundException) {
            // Make sure directory exists, and try again
            val parent = baseFile.parentFile
            if (parent == null || !parent.mkdirs()) {
                throw IOException("Couldn't create $baseFile", e)
            }
            try {
                z1.a_2(baseFile)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create $baseFile", e2)
            }
        }
        return stream
    }

    /**
     * Fills every slot of secondary, whose length matches the format list, so primary[i] belongs
     * to slot i. Each format must be CEA-608 or CEA-708, as checked with the given message, and
     * its e, d, G and q fields are copied into the new format. The filled slots are what consume
     * hands on.
     */
    fun add(liveConfiger: d2.q_2, trackGroup: J2.I_2) {
        for (i in (secondary as Array<d2.G?>).indices) {
            trackGroup.a()
            trackGroup.b()
            val textTrackFormat = liveConfiger.r(trackGroup.d, 3)
            val trackFormat = (primary as List<*>)[i] as androidx.media3.common.Format
            val mimeType = trackFormat.n
            val valid = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            z1.c_2.d("Invalid closed caption MIME type provided: $mimeType", valid)
            val format = w1.p_2()
            trackGroup.b()
            format.a = trackGroup.e
            format.m = w1.M_2.n(mimeType)
            format.e = trackFormat.e
            format.d = trackFormat.d
            format.F = trackFormat.G
            format.p = trackFormat.q
            U0.d_2.C(format, textTrackFormat)
            (secondary as Array<d2.G?>)[i] = textTrackFormat
        }
    }

    /**
     * Keyed by the pair of the constructor's a and b, with the same first-wins rule as
     * registerPrimitiveWrapper.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(keyConstructor: M3.m_2<*, *>) {
        val keyPair = M3.n_2(keyConstructor.a, keyConstructor.b)

        val constructors = primary as HashMap<Any?, Any?>
        if (constructors.containsKey(keyPair)) {
            val existingConstructor =
                constructors[keyPair] as M3.m_2<*, *>
            if (!existingConstructor.equals(keyConstructor) ||
                !keyConstructor.equals(existingConstructor)
            ) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " +
                        keyPair
                )
            }
            // we can now assume that existingConstructor.equals(keyConstructor)
            // and keyConstructor.equals(existingConstructor) holds
        } else {
            constructors[keyPair] = keyConstructor
        }
    }

    /**
     * Returns false without visiting children when the root's a call returns false. Otherwise
     * every child gets h before any child gets g. Each call sits on the left of ||, so a true
     * result never skips later children. The result is true if any child call returned true, and
     * objectList.c runs either way.
     */
    fun dispatchChanges(changes: F.D_2, inBounds: Boolean): Boolean {
        val objectList = secondary as n0.i_2
        val cache = primary as q0.s_2
        val i = objectList.a(changes.v as o.j_2<*>, cache, changes, inBounds)
        return if (!i) {
            false
        } else {
            val children = objectList.a

            var g = false
            val size1 = children.v
            val content1 = children.t
            for (i1 in 0 until size1) {
                g = (content1[i1] as n0.h_2).h(changes, inBounds) || g
            }

            var a = false
            val size2 = children.v
            val content2 = children.t
            for (i2 in 0 until size2) {
                a = (content2[i2] as n0.h_2).g(changes) || a
            }
            objectList.c(changes)
            a || g
        }
    }

    /**
     * Each digest byte becomes two lowercase hex digits, giving 64 characters, so every name is 37
     * characters long.
     */
    fun cacheFile(id: String): File {
        val data = MessageDigest.getInstance("SHA-256").digest(id.toByteArray(Charsets.UTF_8))
        val md = data.joinToString(separator = "") { "%02x".format(it) }
        val name = md.take(32) + ".json"
        return File(primary as File?, name)
    }

    /**
     * Both timeouts and other I/O failures are mapped, including those thrown inside action.
     * SocketTimeoutException is caught before IOException, its supertype, so timeouts become
     * TimeoutFailure rather than NetworkFailure.
     */
    @Throws(HttpErrorException::class, InvalidUrlException::class, TimeoutFailure::class, NetworkFailure::class)
    fun <T> fetch(url: String, action: (InputStream) -> T): T {
        val request: q5.w_2 = try {
            Y3.Q0_2().let {
                it.l(url)
                it.g()
                it.b()
            }
        } catch (e: IllegalArgumentException) {
            throw InvalidUrlException(url)
        }

        try {
            val response = (secondary as okhttp3.OkHttpClient).newCall(request).execute()
            // use closes the response when action returns, so action must finish reading before
            // returning.
            return response.use {
                if (!response.c()) {
                    throw HttpErrorException(response.w)
                }

                // A missing body is treated as an empty stream instead of failing.
                val rawStream = response.z?.a() ?: ByteArrayInputStream(byteArrayOf())
                val bufferedStream = rawStream as? BufferedInputStream ?: BufferedInputStream(rawStream, 8192)
                // Peek at the first two bytes to detect a gzip stream.
                bufferedStream.mark(2)
                val b1 = bufferedStream.read()
                val b2 = bufferedStream.read()
                // reset returns the two peeked bytes to the stream, so action or the gzip reader
                // sees the whole body. A body shorter than two bytes reads -1 and is passed
                // through unwrapped.
                bufferedStream.reset()
                val inputStream = if (b1 == 0x1F && b2 == 0x8B) GZIPInputStream(bufferedStream) else bufferedStream

                action(inputStream)
            }
        } catch (e: SocketTimeoutException) {
            throw TimeoutFailure()
        } catch (e: UnknownHostException) {
            throw NetworkFailure(e)
        } catch (e: IOException) {
            throw NetworkFailure(e)
        }
    }

    companion object {
        /**
         * The when has no else branch, so it compiles only while these four types cover every
         * RadioApiException, and a new subtype needs its own message here.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun errorMessage(holder: DataHolder2, error: RadioApiException): String = when (error) {
            is NetworkException -> "Could not reach the radio directory. Check your connection."
            is RequestTimeoutException -> "The radio directory timed out. Try again."
            is HttpException -> "Radio directory error (${error.code}). Try again later."
            is InvalidResponseException -> "Unexpected response from the radio directory."
        }
    }
}
