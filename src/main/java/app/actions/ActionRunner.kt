/*
 * Packs many small click and layout handlers into one Function0: invoke reads kind and casts
 * first, second and third to whatever that branch expects. A mismatch between kind and the stored
 * objects fails with ClassCastException only when invoked, not when constructed. Most branches act
 * on the captured objects, such as MutableState holders, SharedPreferences editors, view models
 * and callbacks, and return Unit. Kinds 14 and 17 build view models, kind 18 returns a certificate
 * list, and kinds 0, 23 and 28 return what their calls produce. The runner keeps no state of its
 * own; every change lands in the captured objects.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE") // kind 13's constructor takes the runtime's internal ChangeList and SlotReader

package app.actions

import A.f
import L.F
import L.L_3
import L.b
import L.e
import L.n
import L.u_2
import M0.a
import c0.d
import c0.e
import e.O
import q5.a
import q5.b
import q5.d
import q5.h
import q5.i
import x.c
import x.f
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.callbacks.ActionCallbacks
import app.auth2.AppDataStore
import app.auth2.EpisodeInfo
import app.channels.SeriesInfo
import app.auth2.WidCatalogEntry
import app.details.SubtitleHolder
import app.filters.FilterChoice
import app.epg.GuideRepository
import app.account.HomeViewModel
import app.guide.LibraryViewModel
import app.player.PlayerViewModel
import app.playlist2.PlaylistRepository
import app.recordings.ActiveEntry
import app.recordings.RecordingSchedule
import app.recording.ui.AssignStateLambda
import app.recording.ui.RecordControl
import app.recording.ui.RecordingsViewModel
import parental.PinGuard
import app.storage.ExcludedHolder
import app.storage.SettingsHolder
import app.storage.StopReason
import app.ui.CallbackInvoker2
import app.ui.ChannelCallback
import app.ui.ForwardInvokeLambda
import app.ui.GroupHeader
import app.ui.LocalTitle
import app.ui.OfflinePlayRequest
import app.ui.OptionHolder
import app.ui.SharedStateHolder
import app.ui.setBooleanState
import app.ui.toggle
import eu.talmevio.iptv.R
import eu.talmevio.iptv.TalmevioApplication
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** Runs one of several grouped callbacks, selected by [kind]. */
class ActionRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function0<Any?> {

    /**
     * The owner argument is dropped and kind is fixed at 13, so only composer, assignHolder and
     * targetType reach invoke.
     */
    constructor(composer: L.q_2, assignHolder: M.a_2, targetType: L.E0_2, owner: L.Y_2) :
        this(composer, assignHolder, targetType, 13)

    /**
     * The arguments are reordered on purpose: binder goes to second and currentLanguage to third,
     * which is the layout branch 2 reads back.
     */
    constructor(context: Context, currentLanguage: Function0<*>, binder: MutableState<String?>) :
        this(context, binder, currentLanguage, 2)

    /**
     * Branches are numbered 0 to 28; any other kind, including negative values, falls through to
     * the else branch that stores a directory in preferences.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val requester = second as q0.s_2
                val relocationRequester = third as Function0<*>
                val holder = first as A.n_2
                // When c0 returns null there is nothing to adjust, and null is returned before the
                // viewport is touched.
                val querySelectorContent = A.n_2.c0(holder, requester, relocationRequester)
                if (querySelectorContent == null) {
                    return null
                }
                val viewport = holder.v
                val contentRect = querySelectorContent
                if (M0.k_2.a(viewport.C, 0L)) {
                    throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                val offset = viewport.f0(contentRect, viewport.C)
                // Both components of the offset are negated before being passed to f, so the
                // rectangle is shifted opposite to the computed offset.
                return contentRect.f(y5.l_2.d(-c0.c_2.d(offset), -c0.c_2.e(offset)))
            }
            1 -> {
                val dateFilter = (second as OptionHolder).name
                val tag = third as MutableState<Boolean>
                val selected = first as Function1<String, Unit>
                selected(dateFilter)
                // Unlike kind 9, which sets its flag to true after the same kind of selection,
                // this branch sets it to false.
                tag.value = false
                return Unit
            }
            2 -> {
                val binder = second as MutableState<String?>
                val currentLanguage = third as Function0<*>
                val activityContext = first as Context
                val value = binder.value
                // Mode 0 is Context.MODE_PRIVATE; a null or blank tag removes the key rather than
                // storing an empty value.
                val editor = activityContext.getSharedPreferences("talmevio_language", 0).edit()
                if (value.isNullOrBlank()) {
                    editor.remove("language_tag")
                } else {
                    editor.putString("language_tag", value)
                }
                // apply writes asynchronously, and the currentLanguage callback runs right after,
                // before recreate.
                editor.apply()
                currentLanguage()
                val activity = if (activityContext is Activity) activityContext else null
                if (activity != null) {
                    // Only an Activity context is recreated; a plain Context just keeps the saved
                    // preference and the callback's effect.
                    activity.recreate()
                }
                return Unit
            }
            3 -> {
                val binder = third as MutableState<Function0<*>?>
                val rule = binder.value
                // The pending action is taken and cleared before it runs, so each stored action is
                // invoked at most once even if this branch fires again.
                binder.value = null
                (first as PlayerViewModel).recordingSession?.stop(StopReason.USER)
                val clicksBlocked = second as AtomicBoolean
                // The flag stays true for exactly the run of the action; the finally block clears
                // it even when the action throws.
                clicksBlocked.set(true)
                try {
                    rule?.invoke()
                } finally {
                    clicksBlocked.set(false)
                }
                return Unit
            }
            4 -> {
                val exclusion = (first as Ref.FloatRef).element
                val recentlyToggled = (second as Ref.FloatRef).element
                // Both checks must pass: for example exclusion 60 and recentlyToggled 30 gives 60
                // > 45 and sets the state, while exclusion 60 and recentlyToggled 50 gives 60 < 75
                // and does nothing. Values under 48 never trigger, including all negative ones.
                if (exclusion >= 48.0f && Math.abs(exclusion) > Math.abs(recentlyToggled) * 1.5f) {
                    setBooleanState(third as MutableState<Boolean>, true)
                }
                return Unit
            }
            5 -> {
                val remember = first as SubtitleHolder
                val episode = second as String
                val modifier = third as String
                // Kinds 5 and 6 are a pair: this one writes false for the given key pair, kind 6
                // writes true using the entry's channelRef.
                remember.channelStore.setFlag(episode, modifier, false)
                return Unit
            }
            6 -> {
                val episode = (second as WidCatalogEntry).channelRef
                val modifier = first as SubtitleHolder
                val description = third as String
                modifier.channelStore.setFlag(episode, description, true)
                return Unit
            }
            7 -> {
                (first as RecordControl).onToggle()
                // The control is toggled first, then both state holders are passed to toggle.
                toggle(second as MutableState<Boolean>, third as MutableState<Boolean>)
                return Unit
            }
            8 -> {
                val dateFilter = second as String?
                val tag = third as String?
                // Selecting the current value again clears the selection.
                (first as Function1<String?, Unit>).invoke(if (dateFilter != tag) tag else null)
                return Unit
            }
            9 -> {
                val dateFilter = (second as GroupHeader).name
                val tag = third as MutableState<Boolean>
                val selected = first as Function1<String, Unit>
                selected(dateFilter)
                tag.value = true
                return Unit
            }
            10 -> {
                val callbacks = second as LocalTitle
                val episode = callbacks.name
                val description = third as Function1<Any?, Unit>
                (first as ActionCallbacks).submit(episode, CallbackInvoker2(description, callbacks, 0))
                return Unit
            }
            11 -> {
                val sprites = second as WidCatalogEntry
                val data = sprites.streamUrl
                val bitmap = third as ChannelCallback
                (first as ActionCallbacks).submit(data, ForwardInvokeLambda(bitmap, sprites, 0))
                return Unit
            }
            12 -> {
                val info = third as EpisodeInfo
                (first as Function2<SeriesInfo, EpisodeInfo, Unit>).invoke(second as SeriesInfo, info)
                return Unit
            }
            13 -> {
                val composer = first as L.q_2
                val assignHolder = composer.L_3
                val transform = second as M.a_2
                val targetType = third as L.E0_2
                // The original b value is read before the outer try, so the finally block can
                // always put it back.
                val values = assignHolder.b
                // Every field swapped in here is restored on the way out.
                try {
                    assignHolder.b = transform
                    val slotTable = composer.F
                    val safepointPreservation = composer.n
                    val lineRegex = composer.u_2
                    // n and u_2 are cleared for the duration of the inner block and restored
                    // together with F.
                    composer.n = null
                    composer.u_2 = null
                    try {
                        composer.F = targetType
                        val mutator = assignHolder.e
                        try {
                            assignHolder.e = false
                            throw NullPointerException()
                        } finally {
                            assignHolder.e = mutator
                        }
                    } finally {
                        composer.F = slotTable
                        composer.n = safepointPreservation
                        composer.u_2 = lineRegex
                    }
                } finally {
                    assignHolder.b = values
                }
            }
            14 -> {
                val guide = (third as TalmevioApplication).talmevioGuide
                // The repository, data store and the application's guide are passed through
                // unchanged.
                return HomeViewModel(
                    first as PlaylistRepository,
                    second as AppDataStore,
                    guide,
                    4
                )
            }
            15 -> {
                val z = first as Context
                val packageManager = z.packageManager
                // Availability is probed by resolving the speech intent against the package
                // manager; any exception counts as unavailable.
                val available = runCatching {
                    Intent("android.speech.action.RECOGNIZE_SPEECH")
                        .putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                        .putExtra("android.speech.extra.MAX_RESULTS", 1)
                        .resolveActivity(packageManager) != null
                }.getOrDefault(false)
                if (available) {
                    val lockLevel = second as e.g_2
                    val prompt = third as String?
                    val launched = runCatching {
                        // A second intent is built so the optional prompt is only added when
                        // actually launching.
                        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                            .putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                            .putExtra("android.speech.extra.MAX_RESULTS", 1)
                        if (prompt != null) {
                            intent.putExtra("android.speech.extra.PROMPT", prompt)
                        }
                        lockLevel.O(intent)
                    }
                    // Success returns right away; an unavailable recognizer or a failed launch
                    // both reach the toast below.
                    if (launched.exceptionOrNull() == null) {
                        return Unit
                    }
                }
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(z, z.getString(R.string.voice_search_unavailable), 1).show()
                return Unit
            }
            16 -> {
                val binder = third as MutableState<String>
                val newValue = first as String
                // The state holder is updated before the view model, so the shown text and the
                // query never disagree after this call.
                binder.value = newValue
                (second as LibraryViewModel).updateQuery(newValue)
                return Unit
            }
            // A factory branch: it returns a new LibraryViewModel built from the three captured
            // values.
            17 -> return LibraryViewModel(
                first as GuideRepository,
                second as PinGuard,
                third as String
            )
            18 -> {
                val cleaner = (first as q5.h_2).b
                var info = second as List<Certificate>
                // When b is null the certificate list is returned as given; otherwise it is
                // replaced by the result of h called with the third value.
                if (cleaner != null) {
                    info = cleaner.h(third as String, info)
                }
                val records = ArrayList<X509Certificate>(info.size)
                for (fields in info) {
                    // Every entry is cast, so a list holding any non-X509 certificate fails with
                    // ClassCastException.
                    records.add(fields as X509Certificate)
                }
                return records
            }
            19 -> {
                val delegate = first as app.compose.G
                val layoutDelegate = delegate.O
                // The first pass copies each child's A into z and resets A to Int.MAX_VALUE, so
                // after layout a child still at Int.MAX_VALUE has not been given a new value. B
                // changes from 2 to 3; other B values are left as they are.
                layoutDelegate.j = 0
                // Remember each child's previous place order before laying out again.
                val children = layoutDelegate.a.u()
                val childCount = children.v
                if (childCount > 0) {
                    val content = children.t
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a_2).Q.p!!
                        child.z = child.A
                        child.A = Int.MAX_VALUE
                        if (child.B == 2) {
                            child.B = 3
                        }
                    } while (++index < childCount)
                }
                val currentDelegate = delegate.O
                val currentChildren = currentDelegate.a.u()
                val currentCount = currentChildren.v
                if (currentCount > 0) {
                    val content = currentChildren.t
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a_2).Q.p!!
                        // Each child's H.d is cleared before layout runs; the last loop later
                        // copies H.d into H.e.
                        child.H.d = false
                    } while (++index < currentCount)
                }
                val lookahead = delegate.m().a0
                val outerDelegate = third as app.compose.J_2
                // When a0 is present, every child's w0 result takes the parent's z value for the
                // duration of d and is reset to false right afterwards.
                if (lookahead != null) {
                    val placing = lookahead.z
                    val nodes = outerDelegate.a.m()
                    val size = nodes.size
                    for (position in 0 until size) {
                        val childLookahead = (nodes[position] as androidx.compose.ui.node.a_2).P.c.w0()
                        if (childLookahead != null) {
                            childLookahead.z = placing
                        }
                    }
                }
                (second as app.compose.M_2).h0().d()
                // a0 is read again instead of reusing lookahead, so the reset follows whatever a0
                // holds after d has run.
                if (delegate.m().a0 != null) {
                    val nodes = outerDelegate.a.m()
                    val size = nodes.size
                    for (position in 0 until size) {
                        val childLookahead = (nodes[position] as androidx.compose.ui.node.a_2).P.c.w0()
                        if (childLookahead != null) {
                            childLookahead.z = false
                        }
                    }
                }
                val node = currentDelegate.a
                val placedChildren = node.u()
                val placedCount = placedChildren.v
                if (placedCount > 0) {
                    val content = placedChildren.t
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a_2).Q.p!!
                        val previousOrder = child.z
                        val placeOrder = child.A
                        // e0 runs only for children that had a value before and were left at
                        // Int.MAX_VALUE, for example z = 2 with A still at Int.MAX_VALUE. A child
                        // whose z was already Int.MAX_VALUE is skipped.
                        if (previousOrder != placeOrder && placeOrder == Int.MAX_VALUE) {
                            child.e0()
                        }
                    } while (++index < placedCount)
                }
                val finalChildren = node.u()
                val finalCount = finalChildren.v
                if (finalCount > 0) {
                    val content = finalChildren.t
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a_2).Q.p!!
                        val lines = child.H
                        lines.e = lines.d
                    } while (++index < finalCount)
                }
                return Unit
            }
            20 -> {
                val model: View = first as t0.a_2
                // Both registrations are undone: the attach-state listener on the view and the
                // listener stored in R's list for that view.
                model.removeOnAttachStateChangeListener(second as t0.w_2)
                val listener = third as t0.L0_2
                l0.d_2.R(model).a.remove(listener)
                return Unit
            }
            21 -> {
                val listener = first as Function1<String, Unit>
                val newValue = second as String
                val showSheet = third as MutableState<Boolean>
                // Kinds 21 and 22 differ only in the value type; each reports the choice first and
                // then hides the sheet.
                listener.invoke(newValue)
                showSheet.value = false
                return Unit
            }
            22 -> {
                val listener = first as Function1<FilterChoice, Unit>
                val tag = second as FilterChoice
                val showSheet = third as MutableState<Boolean>
                listener.invoke(tag)
                showSheet.value = false
                return Unit
            }
            23 -> {
                val holder = first as q5.h_2
                val pins = holder.b
                // Unlike kind 18, this branch does not accept a missing b; the !! throws
                // NullPointerException.
                val pin = pins!!
                val note = second as q5.m_2
                val alert = third as q5.a_2
                val droplet = note.a()
                return pin.h(alert.i.d, droplet)
            }
            24 -> {
                val files = first as List<File>
                // The first file is the main path and the rest become partPaths in order, for
                // example [a, b, c] gives path a and parts [b, c]. An empty list throws
                // NoSuchElementException from first().
                val description = files.first().absolutePath
                val entry = second as ActiveEntry
                val truncation = entry.title
                // The item id is the entry id with a "rec:" prefix, for example id 42 gives
                // "rec:42".
                val episode = "rec:${entry.id}"
                val ripples = files.drop(1)
                val duration = ArrayList<String>(ripples.size)
                for (baseDir: File in ripples) {
                    duration.add(baseDir.absolutePath)
                }
                SharedStateHolder.sharedState.value =
                    OfflinePlayRequest(
                        path = description,
                        title = truncation,
                        cookies = null,
                        sourceUrl = entry.sourceUrl,
                        variantLabel = "direct",
                        itemId = episode,
                        isMaster = false,
                        partPaths = duration
                    )
                (third as Function0<*>).invoke()
                return Unit
            }
            25 -> {
                val entry = second as ActiveEntry
                val data = entry.sourceUrl
                val area = third as MutableState<Any?>
                (first as ActionCallbacks).submit(data, AssignStateLambda(entry, area, 0))
                return Unit
            }
            26 -> {
                val selector = third as MutableState<Any?>
                // The selection is cleared right away, before the start request runs in the
                // coroutine.
                selector.value = null
                val programmeId = (second as RecordingSchedule).id
                val viewModel = first as RecordingsViewModel
                // viewModelScope is cancelled when the view model is cleared, so a start still
                // pending then does not finish.
                viewModel.viewModelScope.launch {
                    viewModel.startScheduled(programmeId)
                }
                return Unit
            }
            27 -> {
                val selector = third as MutableState<Any?>
                selector.value = null
                val programmeId = (second as ActiveEntry).id
                val viewModel = first as RecordingsViewModel
                // Same flow as kind 26, but with an active entry's id and startScheduledEntry.
                viewModel.viewModelScope.launch {
                    viewModel.startScheduledEntry(programmeId)
                }
                return Unit
            }
            28 -> {
                val pickerCallback = (first as L.Y0_2).value as x.g_2
                val context = second as x.x_2
                val lifecycleState = context.c.f.value as c5.d_2
                // The lifecycle value is read from the context's holder and cast; any other type
                // fails with ClassCastException.
                val arg = F.e_2(lifecycleState, pickerCallback)
                return x.j_2(context, pickerCallback, third as x.b_2, arg)
            }
            else -> {
                val instances = second as ExcludedHolder
                val droplet = instances.directory.absolutePath
                // The directory's absolute path is stored under "volume" and written with apply.
                val collector = (first as SettingsHolder).preferences.edit()
                if (droplet == null) {
                    collector.remove("volume")
                } else {
                    collector.putString("volume", droplet)
                }
                collector.apply()
                val commandeersEvict = third as MutableState<Int>
                // The counter is incremented on every call, so each save changes the state even
                // when the same directory is picked again.
                commandeersEvict.value = commandeersEvict.value + 1
                return Unit
            }
        }
    }
}
