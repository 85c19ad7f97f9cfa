/*
 * Runs one of many small zero-argument actions, chosen by the integer kind, and casts the single
 * stored receiver to the type that action expects. Most branches read a value from the receiver or
 * reset its state: text input sessions, progress fractions, toggles, animation values and
 * preference writes. Four branches do more work. Kind 14 builds filesystem roots from the class
 * loader and parses the zip directory of each jar it finds. Kind 23 groups pending entries by key,
 * kind 24 resumes a frame awaiter, and the default branch notifies observer groups of changed
 * elements. The kind and the receiver are fixed at construction, so each call repeats the same
 * action on the same object.
 */
package app.dispatch

import D.Offset
import D.FocusNode
import D5.BufferedSource
import D5.ZipFileSystem
import E4.Downloading
import E4.Scale
import J.Toggleable
import L.Recomposer
import Y3.AesCmac
import Y3.ChannelProgress
import Y2.Prefs
import C4.ConnectionState
import C4.TileBadges
import t.Drawable2
import app.timer.FrameAccumulator
import F.Source
import F.RequestFactory
import Z4.MediaUtils
import app.math.coerceInFloat
import app.compose.ComposeUtil
import E5.ZipEntry
import A2.PathUtil
import H4.AppDataStore
import I.Flag
import K0.AnimationState
import M3.FormField
import Q0.Popup
import U.Holder
import U2.AuthCaptcha
import V.ResultGroup
import V.ResultSlot
import V3.AgentTaskDao
import app.geometry.Velocity
import app.search.MovieListViewModel
import app.search.TreeMarker
import x.Location
import x.ChannelPager
import y5.ListUtil
import B0.TextHost
import B0.TextLayout
import C0.TextLocale
import I0.TextInputService
import E.Editor
import E.EditorSession
import G0.InputView
import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

/**
 * The kind must match the receiver's runtime type, because each branch casts without checking and
 * a mismatch throws ClassCastException. Any kind outside 0 to 28 falls through to the ResultSlot
 * notification branch.
 */
class ActionDispatcher(@JvmField val kind: Int, @JvmField val receiver: Any?) :
    Lambda<Any?>(0), Function0<Any?> {

    /**
     * This constructor fixes kind to 22 with target as the receiver, and extra is not stored.
     */
    constructor(target: L.q_2, extra: L.Y_2) : this(22, target)

    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val block = receiver as TextBlock
                val textLocale = (block.inputService as TextInputService).state.textLocale
                val text = (block.host as TextHost).layout.text
                return TextLocale(textLocale, text)
            }

            1 -> {
                val host = receiver as TextHost
                return TextLayout(host.layout)
            }

            2 -> {
                // If no item comes back, the result is -1, so callers get -1 rather than null.
                val item = L4.m_2.E0((receiver as ChannelPager).layoutInfo().items) as Location?
                return item?.position ?: -1
            }

            3 -> {
                val marker = L.V_2.x
                return L.r_2.P(receiver as ConnectionState, marker)
            }

            4 -> {
                val viewModel = receiver as MovieListViewModel
                // The request counter is bumped before the state is reset to TreeMarker, so the
                // increment is visible by the time the new value is set.
                viewModel.latestRequest++
                val marker = TreeMarker
                val state = viewModel.mutableState
                state.setCurrentValue(null, marker)
                return Unit
            }

            5 -> {
                (receiver as FrameAccumulator).accumulatedTime = 0.0F
                return Unit
            }

            6 -> return (receiver as TileBadges).progress
            7 -> {
                ((receiver as AgentTaskDao).database as Function0<*>).invoke()
                return Unit
            }

            8 -> {
                // The receiver may be null, and in that case the fraction stays 0.
                val progress = receiver as ChannelProgress?
                var fraction = 0.0F
                if (progress != null) {
                    val total = progress.total

                    // A total of 0 or less leaves the fraction at 0 and avoids dividing by zero.
                    // For example, 30 done of 120 gives 0.25, and 150 done of 120 is clamped to
                    // 1.0.
                    if (total > 0L) fraction = coerceInFloat(
                        progress.done.toFloat() / total, 0.0f, 1.0f
                    )

                }
                return fraction

            }

            9 -> return (receiver as FocusNode).bounds()
            10 -> return Offset(receiver as Drawable2, 0.0F)
            // A percent of 45 becomes 0.45.
            11 -> return (receiver as Scale as Downloading).getProgressPercent() / 100.0F
            12 -> {
                val editor = receiver as Editor
                // The session value is cleared before input is finished and closed, and listeners
                // are notified last, so they see the cleared session. The branch always returns
                // true.
                editor.sessionState.value = null
                ComposeUtil.inputSession(editor).finishInput()
                ComposeUtil.inputSession(editor).closeInput()
                ComposeUtil.notifyChanged(editor)
                return true
            }

            13 -> {
                val session = receiver as EditorSession
                // This branch takes the same steps as kind 12 but on an EditorSession receiver.
                session.sessionState.value = null
                ComposeUtil.inputSession(session).finishInput()
                ComposeUtil.inputSession(session).closeInput()
                ComposeUtil.notifyChanged(session)
                return true
            }

            14 -> {
                val loader = receiver as E5.i_2
                val classLoader = loader.a_3
                val fileSystem = loader.b
                // The branch collects two lists of roots. The first holds directories from file:
                // URLs of the empty resource name. The second holds jar filesystems found through
                // each jar's manifest.
                val fileRoots = ArrayList<Pair<Any, Any>>()
                for (url in Collections.list(classLoader.getResources(""))) {
                    // Only file: URLs become roots, and any other protocol yields null and is
                    // skipped.
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        val uri = url.toURI()
                        Pair(fileSystem, PathUtil.toPath(File(uri)))
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }
                val jarRoots = ArrayList<Pair<Any, Any>>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val s = url.toString()
                    var root: Pair<Any, Any>? = null
                    // Only manifest URLs that pass the jar:file: prefix check are opened. The part
                    // before the "!" names the jar.
                    if (f5.r_2.r0(s, "jar:file:", false)) {
                        val separatorIndex = f5.j_2.F0(6, s, "!")
                        if (separatorIndex != -1) {
                            // Starting at index 4 drops the leading "jar:". For
                            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" this gives
                            // "file:/a/b.jar".
                            val jarLocation = s.substring(4, separatorIndex)
                            val zipPath = PathUtil.toPath(File(URI.create(jarLocation)))
                            // The use block closes the file handle even when parsing throws.
                            val zipFileSystem = fileSystem.openReadOnly(zipPath).use { fileHandle ->
                                var eocdOffset: Long = fileHandle.u() - 22
                                if (eocdOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.u())
                                }
                                // The search goes back at most 65536 bytes, which covers the
                                // largest 16-bit comment length. For a 100-byte file, the search
                                // runs from offset 78 down to 0.
                                val stopOffset = Math.max(eocdOffset - 65536L, 0L)
                                var source: BufferedSource
                                var diskNumber = 0
                                var diskWithCentralDirStart = 0
                                var entryCount = 0L
                                var totalEntryCount = 0L
                                // Scan backwards for the end of central directory record.
                                while (true) {
                                    source = h3.t_2.q(fileHandle.y(eocdOffset))
                                    // Each probe source is closed whether the signature matches or
                                    // reading throws. Only the matching source stays open so the
                                    // rest of the record can be read.
                                    try {
                                        if (source.q() == 101010256) {
                                            // Each count is masked with 0xffff, so it is read as
                                            // unsigned 16-bit.
                                            diskNumber = source.a().toInt() and 0xffff
                                            diskWithCentralDirStart = source.a().toInt() and 0xffff
                                            entryCount = (source.a().toInt() and 0xffff).toLong()
                                            totalEntryCount = (source.a().toInt() and 0xffff).toLong()
                                            break
                                        }
                                    } catch (e: Throwable) {
                                        source.close()
                                        throw e
                                    }
                                    source.close()
                                    eocdOffset--
                                    if (eocdOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }

                                var commentByteCount = 0
                                var record = try {
                                    // A record whose two entry counts differ, or whose disk
                                    // numbers are not zero, belongs to a spanned archive and is
                                    // rejected.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    source.h(4L)
                                    // The central directory offset is masked to an unsigned 32-bit
                                    // value, so offsets above 2^31 do not turn negative.
                                    val centralDirectoryOffset = source.q().toLong() and 0xffffffffL
                                    commentByteCount = 0xffff and source.a().toInt()
                                    val eocdRecord = E5.g_2(commentByteCount, entryCount, centralDirectoryOffset)
                                    source.b(commentByteCount)
                                    eocdRecord
                                } catch (e: Throwable) {
                                    source.close()
                                    throw e
                                }
                                source.close()

                                // A zip64 locator, if present, sits right before the end of central directory record.
                                val zip64LocatorOffset = eocdOffset - 20
                                // The locator is probed only when there is room for it before the
                                // end record.
                                if (zip64LocatorOffset > 0L) {
                                    h3.t_2.q(fileHandle.y(zip64LocatorOffset)).use { locator ->
                                        if (locator.q() == 117853008) {
                                            val diskWithZip64Record = locator.q()
                                            val zip64RecordOffset = locator.z()
                                            // Only a single-disk archive on disk 0 is accepted.
                                            if (locator.q() != 1 || diskWithZip64Record != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            h3.t_2.q(fileHandle.y(zip64RecordOffset)).use { zip64Source ->
                                                val signature = zip64Source.q()
                                                // The error message shows both the expected and the
                                                // found signature.
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + E5.b_2.d(101075792) +
                                                            " but was " + E5.b_2.d(signature)
                                                    )
                                                }
                                                zip64Source.h(12L)
                                                val zip64DiskNumber = zip64Source.q()
                                                val zip64DiskWithCentralDirStart = zip64Source.q()
                                                val zip64EntryCount = zip64Source.z()
                                                // The 64-bit entry counts must agree and both disk
                                                // numbers must be 0, which is the same spanning rule
                                                // as for the plain record.
                                                if (zip64EntryCount != zip64Source.z() || zip64DiskNumber != 0 || zip64DiskWithCentralDirStart != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Source.h(8L)
                                                val zip64CentralDirectoryOffset = zip64Source.z()
                                                // The zip64 record replaces the plain one. It keeps
                                                // the comment length but takes the 64-bit entry
                                                // count and directory offset.
                                                record = E5.g_2(commentByteCount, zip64EntryCount, zip64CentralDirectoryOffset)
                                            }
                                        }
                                    }
                                }

                                val centralDirectoryOffset = record.b
                                val entries = ArrayList<ZipEntry>()
                                h3.t_2.q(fileHandle.y(centralDirectoryOffset)).use { directory ->
                                    val count = record.a
                                    for (index in 0L until count) {
                                        val entry = E5.b_2.e(directory)
                                        // An entry whose local header offset is at or past the
                                        // directory start cannot be valid, so the whole jar is
                                        // rejected.
                                        if (entry.g >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries for which PathUtil.isDirectoryEntry returns
                                        // true go into the map.
                                        if (PathUtil.isDirectoryEntry(entry.a)) {
                                            entries.add(entry)
                                        }
                                    }
                                }
                                val entryMap = E5.b_2.b(entries)
                                ZipFileSystem(zipPath, fileSystem, entryMap)
                            }
                            // Each jar root pairs the new ZipFileSystem with the shared path
                            // E5.i_2.d.
                            root = Pair(zipFileSystem, E5.i_2.d)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                return L4.m_2.H0(fileRoots, jarRoots)
            }

            15 -> return ListUtil.copyOf((receiver as Source).get())
            16 -> {
                val view = ((receiver as AesCmac).key as View)
                val service = view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                )
                return service as InputMethodManager
            }

            17 -> {
                val view = (receiver as InputView).view
                return BaseInputConnection(view, false)
            }

            18 -> {
                val store = receiver as AppDataStore
                // The factory is prepared before its request is made. The result is saved under
                // the fixed preference key, and the branch returns whatever the save returns.
                val factory = RequestFactory(store.appContext)
                factory.prepare()
                val wid = factory.request()
                return Prefs.save(store.appContext, "talmevio_wid_account", wid)
            }

            19 -> {
                val flag = receiver as Flag
                // This flips the stored boolean, so true becomes false and the reverse.
                val enabled = !(flag.enabled.value as Boolean)
                flag.enabled.value = enabled
                return Unit
            }

            20 -> {
                val toggle = receiver as Toggleable
                // While the toggle is locked nothing happens. Otherwise the optional action runs,
                // and a null action is skipped.
                if ((toggle.locked.value as Boolean)) {
                    return Unit
                }
                val action = toggle.action
                if (action != null) {
                    action.invoke()
                }
                return Unit
            }

            21 -> {
                val animationState = receiver as AnimationState
                var result: Any? = null
                // The animation value is produced only when the velocity is specified, and
                // otherwise the branch returns null.
                if ((animationState.velocity.value as Velocity).packedValue != Velocity.Unspecified) {
                    val velocityState = animationState.velocity

                    if (!Velocity.isUnspecified((velocityState.value as Velocity).packedValue)) {
                        val packed = (velocityState.value as Velocity).packedValue

                        result = animationState.animation.valueAt(packed)
                    }
                }

                return result
            }

            22 -> throw NullPointerException()
            23 -> {
                // The branch builds a map from pending entries. When info.b is null the key is the
                // entry's own key; otherwise it is an L.O_2 pair of the key and info.b. Each key
                // maps to an insertion-ordered set, so a duplicate entry in the same group is
                // stored once.
                val map = HashMap<Any, LinkedHashSet<L.P_2>>()
                val pending = receiver as L.m0_2
                val size = pending.a_3.size
                var index = 0
                while (index < size) {
                    val info = pending.a_3.get(index) as L.P_2
                    index++
                    val objectKey = info.b
                    val key = info.a
                    val mapKey: Any = if (objectKey != null) L.O_2(key, info.b) else key
                    var group = map.get(mapKey)
                    if (group == null) {
                        val created = LinkedHashSet<L.P_2>()
                        map.put(mapKey, created)
                        group = created
                    }
                    group.add(info)
                }
                return map
            }

            24 -> return awaitFrame()

            25 -> {
                val popup = receiver as Popup
                // The branch is true only when both the anchor and the content size are present.
                return Popup.anchorOf(popup) != null && popup.popupContentSize != null
            }

            26 -> return MediaUtils.createPlayer(receiver as Context)
            27 -> {
                val holder = receiver as Holder
                val type = holder.type
                val value = holder.value
                // A null value throws IllegalArgumentException with this message before bind is
                // reached.
                require(value != null) { "Value should be initialized" }
                return type.bind(holder, value)
            }

            28 -> {
                val field = receiver as FormField
                val text = field.text()
                // The field's current text is passed to the AuthCaptcha lookup, and its result is
                // returned.
                return (field.database as AuthCaptcha).lookup(text)
            }

            else -> {
                // The outer loop repeats notification as long as ResultSlot.drainChanges reports
                // more changes for this slot.
                do {
                    val slot = receiver as ResultSlot

                    // The notifying flag is checked and set under the observers lock, so a call
                    // made while notification is running skips the pass. The finally block clears
                    // the flag even if a callback throws.
                    synchronized(slot.observers) {
                        if (!slot.notifying) {
                            slot.notifying = true

                            try {
                                val observers = slot.observers
                                val size = observers.size
                                if (size > 0) {
                                    val items = observers.items
                                    var groupIndex = 0
                                    do {
                                        val group = items[groupIndex] as ResultGroup
                                        val changed = group.changed
                                        val elements = changed.b
                                        val metadata = changed.a
                                        // Metadata words are scanned from index 0 up to size minus
                                        // 2.
                                        val lastIndex = metadata.size - 2
                                        if (lastIndex >= 0) {
                                            var metadataIndex = 0
                                            while (true) {
                                                var word = metadata[metadataIndex]
                                                // Skip metadata words whose slots are all empty or deleted.
                                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // The last metadata word may cover fewer than 8 slots.
                                                    val slotCount = 8 - ((metadataIndex - lastIndex).inv() ushr 31)
                                                    for (slotIndex in 0 until slotCount) {
                                                        // A low byte below 0x80 marks a full slot.
                                                        if ((word and 0xffL) < 128L) {
                                                            // A slot's element index is the word index times 8
                                                            // plus the slot index. For example, word 2, slot 3
                                                            // is element 19.
                                                            group.callback.invoke(elements[(metadataIndex shl 3) + slotIndex])
                                                        }
                                                        word = word shr 8
                                                    }
                                                    // A short word is the last word, so the scan stops
                                                    // after it.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (metadataIndex == lastIndex) {
                                                    break
                                                }
                                                metadataIndex++
                                            }
                                        }
                                        // This runs after each group's changed elements have been
                                        // passed to its callback.
                                        changed.b()
                                        groupIndex++
                                    } while (groupIndex < size)
                                }
                            } finally {
                                slot.notifying = false
                            }
                        }
                    }
                } while (ResultSlot.drainChanges(receiver as ResultSlot))
                return Unit
            }


        }

    }

    /**
     * The continuation is taken and the shutdown check runs under the recomposer lock. Resuming
     * happens after the lock is released, so the awaiter does not run while the lock is held.
     */
    private fun awaitFrame(): Any? {
        val recomposer = receiver as Recomposer
        val continuation: Continuation<Unit>?
        synchronized(recomposer.b) {
            continuation = recomposer.x()
            // In any state ordered at or before ShuttingDown, this throws CancellationException
            // with recomposer.d as the cause, and nothing is resumed.
            if ((recomposer.r.value as L.s0_2).compareTo(L.s0_2.ShuttingDown) <= 0) {
                val cause = recomposer.d
                val exception = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                exception.initCause(cause)
                throw exception
            }
        }
        if (continuation != null) {
            continuation.resumeWith(Result.success(Unit))
        }

        return Unit
    }
}
