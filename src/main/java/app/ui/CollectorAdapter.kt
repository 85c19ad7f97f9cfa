/*
 * Routes each flow value into one of eleven collector bodies, picked by an integer tag fixed at
 * construction, so one class can stand in for several different collectors. Every branch casts
 * owner and downstream to the types its body needs, so a tag paired with the wrong objects fails
 * with a ClassCastException on the first emit. Some branches forward to another FlowCollector,
 * some write into shared state such as a MutableStateFlow, a Ref or a map, and some launch
 * coroutines in a captured scope. Two branches stop the upstream flow by throwing
 * AbortFlowException with this adapter as its owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import actions.Command
import actions.Keyset
import actions.Register
import actions.Unregister
import animation.Animatable
import animation.Easings
import animation.TweenSpec
import app.data.DownloadEntity
import app.geometry.DragConstants
import app.recording.VolumeFunction
import app.subtitle.PrefetchSubtitleCoroutine
import app.subtitle.SubtitlePrefetcher
import app.toggle.AnimateVolume
import app.toggle.PlayerState
import app.toggle.ResetVolume
import app.toggle.BasePlayer
import app.layout.ListState
import app.radio.RetirementState
import app.media2.MediaSessionSink
import app.media2.SessionEvent
import app.playback.MediaSession
import app.data.PlaylistConfig
import app.motion.AnimateAction
import app.db.ClockConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import util.ListUtils

/**
 * Adapts a collector to the shape a flow operator hands it.
 *
 * Each [emit] runs the wrapped body against the new value. The constructor fixes which body: `kind` picks it, and
 * `owner` and `downstream` hold what it captured.
 */
class CollectorAdapter : FlowCollector<Any?> {
    /**
     * Selects the branch in emit: values 0 to 9 have their own bodies, and any other value takes
     * the RetirementState branch.
     */
    val kind: Int
    /**
     * What this holds depends on kind, for example a SearchQuery, Animatable, PlayerState, target
     * collector, state flow, SubtitlePrefetcher, predicate, BooleanRef or MediaSessionSink.
     */
    val owner: Any?
    val downstream: Any?

    constructor(owner: MutableStateFlow<Float>) {
        // Tag 4 maps each value through downstream and stores it, so this overload wires
        // VolumeFunction.LONG_VALUE in as that mapping for the given Float state flow.
        kind = 4
        this.owner = owner
        downstream = VolumeFunction.LONG_VALUE
    }

    /**
     * The caller must pass an owner and a downstream of the types that the chosen kind casts them
     * to.
     */
    constructor(owner: Any?, kind: Int, downstream: Any?) {
        this.kind = kind
        this.owner = owner
        this.downstream = downstream
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Calls onDismiss once the index comes within 12 of the list's end. For a 30-item
                // list, indices 18 and above trigger it; nothing happens while the query is
                // inactive or the list is empty.
                val index = (value as Number).toInt()
                val self = owner as SearchQuery
                if (self.isActive) {
                    val list = downstream as List<*>
                    if (list.isNotEmpty() && index >= list.size - 12) self.onDismiss()
                }
            }

            1 -> {
                val target = (value as DragConstants).packedValue
                val animatable = owner as Animatable<DragConstants, *>
                val drag = animatable.value.packedValue
                // Animates in the downstream scope only when both packed values are valid and lie
                // on different axes; otherwise the new value is set at once.
                val snappable =
                    ListUtils.isValid(drag) && ListUtils.isValid(target) &&
                        DragConstants.axis(drag) != DragConstants.axis(target)
                if (snappable) (downstream as CoroutineScope).launch { AnimateAction(animatable, target) }
                else animatable.setValue(DragConstants(target))
            }

            2 -> {
                val action = value as Command
                // Keyset commands go to applyConfig, and Register and Unregister reach
                // registerKeyset below. Every other command edits the layer stack and returns
                // before registerKeyset.
                if (action is Keyset) {
                    (owner as PlayerState).applyConfig(action, downstream as CoroutineScope)
                } else {
                    val self = owner as PlayerState
                    val scope = downstream as CoroutineScope
                    val keyset =
                        when {
                            action is Register -> action.keyset
                            action is Unregister -> action.keyset
                            else -> {
                                val layer = self.layer
                                // Push, Show and Hide append the command, and Pop, Remove, Dismiss
                                // and Cancel remove their target. Any other command ends emit with
                                // no change.
                                val stack = layer.stack
                                when (action) {
                                    is Command.Push -> stack.add(action)
                                    is Command.Pop -> stack.remove(action.target)
                                    is Command.Show -> stack.add(action)
                                    is Command.Remove -> stack.remove(action.target)
                                    is Command.Hide -> stack.add(action)
                                    is Command.Dismiss -> stack.remove(action.target)
                                    is Command.Cancel -> stack.remove(action.target)
                                    else -> return
                                }
                                // Only a change of the stack's top starts an animation, so
                                // removing an entry below the top changes nothing visible.
                                val incoming = stack.lastOrNull()
                                if (incoming != layer.current) {
                                    if (incoming != null) {
                                        val session = layer.session
                                        // The level comes from the command just handled, not from
                                        // the new top, so a Pop that exposes a Show still animates
                                        // to 0f.
                                        val target =
                                            when (action) {
                                                is Command.Push -> session.value.pushLevel
                                                is Command.Show -> session.value.showLevel
                                                is Command.Hide -> session.value.hideLevel
                                                else -> 0f
                                            }
                                        // A Show or Hide on top gets a 45 ms tween run twice;
                                        // anything else, Push included, uses the player's default
                                        // spec.
                                        val spec: TweenSpec<Float> =
                                            if (
                                                incoming !is Command.Push &&
                                                    (incoming is Command.Show || incoming is Command.Hide)
                                            ) {
                                                TweenSpec(45, Easings.standard, iterations = 2)
                                            } else {
                                                BasePlayer.defaultSpec
                                            }
                                        scope.launch { AnimateVolume(layer, target, spec) }
                                    } else {
                                        // When the stack is empty the volume resets, using a 150
                                        // ms doubled tween only when the outgoing top was a Hide.
                                        val spec: TweenSpec<Float> =
                                            if (
                                                layer.current !is Command.Push &&
                                                    layer.current !is Command.Show &&
                                                    layer.current is Command.Hide
                                            ) {
                                                TweenSpec(150, Easings.standard, iterations = 2)
                                            } else {
                                                BasePlayer.defaultSpec
                                            }
                                        scope.launch { ResetVolume(layer, spec) }
                                    }
                                    // Recorded so that the next command compares its new top
                                    // against this one.
                                    layer.current = incoming
                                }
                                return
                            }
                        }
                    self.registerKeyset(keyset)
                }
            }

            3 -> {
                // Shifts each Keyset by state.offset and stores the shifted copy under the
                // original. A later Register or Unregister naming the original is rewritten to the
                // shifted copy and the entry is dropped; unmatched commands pass through
                // unchanged.
                val state = downstream as ListState
                val mapped =
                    when (val action = value as Command) {
                        is Keyset -> Keyset(DragConstants.add(action.position, state.offset)).also { state.shifted[action] = it }
                        is Unregister -> state.shifted.remove(action.keyset)?.let { Unregister(it) } ?: action
                        is Register -> state.shifted.remove(action.keyset)?.let { Register(it) } ?: action
                        else -> action
                    }
                (owner as FlowCollector<Any?>).emit(mapped)
            }

            4 -> {
                // With the first constructor, this applies VolumeFunction.LONG_VALUE to each value
                // before writing it to the state flow.
                val transformed = (downstream as (Any?) -> Any?)(value)
                (owner as MutableStateFlow<Any?>).value = transformed
            }

            5 -> {
                for (download in value as List<DownloadEntity>) {
                    val self = owner as SubtitlePrefetcher
                    // states keeps the last status seen for each entity. A first sighting only
                    // records it, so prefetch runs only on a later change from a known non-DONE
                    // status to DONE for the matching source.
                    val previous = self.states.put(download.entityId, download.status)
                    val finished = previous != null && previous != "DONE" && download.status == "DONE"
                    if (finished && download.source == "TALMEVIO") {
                        (downstream as CoroutineScope).launch { PrefetchSubtitleCoroutine(self, download).prefetch() }
                    }
                }
            }

            6 -> {
                // Forwards values while the predicate holds. The first value that fails is not
                // emitted, and it aborts the upstream collection.
                val transform = owner as suspend (Any?) -> Boolean
                if (transform(value)) (downstream as FlowCollector<Any?>).emit(value)
                else throw AbortFlowException(this)
            }

            7 -> {
                // Keeps the first value the predicate accepts in the ObjectRef, then stops
                // collection; rejected values are dropped.
                val predicate = owner as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (downstream as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }

            8 -> {
                // Turns a count into a single START command; see startCollecting.
                startCollecting((value as Number).toInt())
            }

            9 -> {
                (owner as MediaSessionSink).handle(downstream as MediaSession, value as SessionEvent)
            }

            else -> {
                val config = value as PlaylistConfig
                val clockConfig = downstream as ClockConfig
                // The clock yields milliseconds as a Number, and adding the zone's offset for that
                // instant gives local wall time.
                val now = (clockConfig.clock.invoke() as Number).toLong()
                val zone = clockConfig.zone
                // With local at 2 days plus 5 ms, day is 2. With local at -1 ms, truncation gives
                // 0, the remainder is non-zero and the signs differ, so day becomes -1.
                val local = now + zone.getOffset(now)
                // Floor division of the local time by one day.
                val day = (local / 86_400_000L).let { if (local - it * 86_400_000L == 0L || (local xor 86_400_000L).shr(63).or(1L) >= 0L) it else it - 1 }
                val forced = config.retirementBannerDismissedDay
                // The emitted state is null unless the account is in DIRECT mode against the one
                // configured server.
                val state =
                    if (config.accountMode != "DIRECT" || config.xtreamServer != "http://stream-host.example") null
                    else {
                        val daysToEnd = (20734L - day).toInt()
                        // farFromEnd is false only for daysToEnd 0 to 3, and a negative daysToEnd
                        // marks the end as passed.
                        val farFromEnd = !(daysToEnd <= 3 && daysToEnd >= 0)
                        val dismissedToday = forced != null && forced == day
                        // The last flag is false only when far from the end and dismissed on the
                        // current day. For daysToEnd 10 with today's dismissal it is false; for
                        // daysToEnd 2 it stays true.
                        RetirementState(daysToEnd, daysToEnd < 0, farFromEnd, !(farFromEnd && dismissedToday))
                    }
                (owner as FlowCollector<Any?>).emit(state)
            }
        }
    }

    /**
     * Emits START only for a positive count and only the first time, using the shared BooleanRef
     * as the guard. For counts 0, 2, 3 it emits once, at 2.
     */
    suspend fun startCollecting(start: Int) {
        if (start <= 0) return
        val self = owner as Ref.BooleanRef
        if (!self.element) {
            self.element = true
            (downstream as FlowCollector<SharingCommand>).emit(SharingCommand.START)
        }
    }
}
