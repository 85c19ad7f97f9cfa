/*
 * Gives playback controls default behaviour by casting this to I_2 and calling its members, so a
 * subclass must also be an I_2 or these control methods fail with ClassCastException. playerSource
 * is fixed by the chosen constructor and read three ways: as an f0_2 by the timeline queries, as a
 * PlayerState by drawFaded and as a String by buildLoadResult. A subclass therefore has to pick
 * the constructor that matches the methods it will call. Next and previous navigation share one
 * flow: read c0(), map mode 1 of Y to 0, and ask the timeline for the neighbouring index with e or
 * l. That flow then stops, replays the current index, or jumps to the new one through the abstract
 * seekTo. run hands off to buildLoadResult, which turns the subclass's loadItems outcome into an
 * agent result.
 */
package app.toggle

import H1.I_2
import agent.task.AgentController
import agent.task.AgentResult
import agent.task.ErrorCode
import agent.task.FatalError
import agent.task.RetryableError
import agent.task.SuccessResult
import agent.task.SuspendStep
import app.playlist2.CountSuccess
import app.playlist2.RefreshFailure
import app.playlist2.RefreshResult
import w1.G
import w1.X_2
import w1.g0_2
import w1.f0_2
import z1.y_2
import z3.N_2
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.LinkedHashMap

abstract class BasePlayer : s.f0_2, SuspendStep, X_2 {
    /**
     * Set once by whichever constructor runs, and its runtime type decides which casts in this
     * class succeed.
     */
    val playerSource: Any?

    constructor(kind: Int) {
        // Kind 5 holds a timeline window; any other kind holds a plain map.
        playerSource = when (kind) {
            5 -> f0_2()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    constructor(state: L.b0_2, clipToBounds: Boolean) {
        playerSource = PlayerState(state, clipToBounds)
    }

    constructor(source: Any?) {
        playerSource = source
    }

    /**
     * Passes index and index + 1 to H0, the same start-end shape E uses with 0 and Int.MAX_VALUE.
     */
    override fun A0(index: Int) {
        (this as I_2).H0(index, index + 1)
    }

    override fun B(item: G, flag: Boolean) {
        val items = N_2.v(item)
        (this as I_2).b0(items, flag)
    }

    override fun D(): Boolean {
        val player = this as I_2
        val timeline: g0_2 = player.x0()
        // True only when q() is false and the h field of n's result for the current index is set.
        // The kind-5 constructor, or a passed f0_2, is needed here because playerSource is cast to
        // f0_2.
        return if (!timeline.q() && timeline.n(player.c0(), playerSource as f0_2, 0L).h) {
            true
        } else false
    }

    override fun D0(index: Int, item: G) {
        val items = N_2.v(item)
        (this as I_2).u0(index, index + 1, items)
    }

    override fun E() {
        (this as I_2).H0(0, Int.Companion.MAX_VALUE)
    }

    override fun F(): G? =
        (this as I_2).let { player ->
            val timeline = player.x0()
            if (timeline.q()) {
                null
            } else {
                timeline.n(player.c0() /* int */, playerSource as f0_2, 0L /* long */).c
            }
        }

    /**
     * Mode 1 of Y is passed to e as 0. A result of -1 stops playback; the current index seeks with
     * repeatCurrent true; any other index seeks with false, always with the unset position. For
     * example, c0() 2 and e returning 3 calls seekTo(3, unset, false).
     */
    override fun H() {
        val player = this as I_2
        val timeline = player.x0()
        val nextIndex: Int
        if (timeline.q()) {
            nextIndex = -1
        } else {
            val current = player.c0()
            player.K1()
            val mode = player.Y
            val adjustedMode = if (mode == 1) 0 else mode
            player.K1()
            nextIndex = timeline.e(current, adjustedMode, player.Z)
        }
        if (nextIndex == -1) {
            stopPlayback()
        } else if (nextIndex == player.c0()) {
            seekTo(player.c0(), -9223372036854775807L, true)
        } else {
            seekTo(nextIndex, -9223372036854775807L, false)
        }
    }

    /**
     * Does nothing but stop unless q() on both the timeline and the player is false. If N() finds
     * a next index it repeats H's flow. Otherwise, when U0() and s0() both hold, it restarts the
     * current index with the unset position, and in any other case it stops.
     */
    override fun J0() {
        val player = this as I_2
        if (!player.x0().q() && !player.q()) {
            if (N()) {
                val timeline = player.x0()
                val nextIndex: Int
                if (timeline.q()) {
                    nextIndex = -1
                } else {
                    val current = player.c0()
                    player.K1()
                    val mode = player.Y
                    val adjustedMode = if (mode == 1) 0 else mode
                    player.K1()
                    nextIndex = timeline.e(current, adjustedMode, player.Z)
                }
                if (nextIndex == -1) {
                    stopPlayback()
                } else if (nextIndex == player.c0()) {
                    seekTo(player.c0(), -9223372036854775807L, true)
                } else {
                    seekTo(nextIndex, -9223372036854775807L, false)
                }
            } else if (U0() && s0()) {
                seekTo(player.c0(), -9223372036854775807L, false)
            } else {
                stopPlayback()
            }
        } else {
            stopPlayback()
        }
    }

    override fun K0() {
        val player = this as I_2
        player.K1()
        // Moves ahead by O with command 12, while N0 below moves back by N with command 11, both
        // through seekRelative.
        seekRelative(12, player.O)
    }

    /**
     * Either value unset gives 0 and a zero duration gives 100. Otherwise position*100/duration
     * goes to y_2.j with 0 and 100, e.g. 30000 and 120000 give 25.
     */
    override fun L(): Int =
        (this as I_2).let { player ->
            val position = player.A()
            val duration = player.w0()
            if (position == -9223372036854775807L || duration == -9223372036854775807L) {
                0
            } else {
                if (duration == 0L) 100 else y_2.j(
                    (position * 100L / duration).toInt(),
                    0,
                    100
                )
            }
        }

    override fun N(): Boolean =
        (this as I_2).let { player ->
            val timeline = player.x0()
            val empty = timeline.q()
            val fallback = false
            val nextIndex: Int
            if (empty) {
                nextIndex = -1
            } else {
                val current = player.c0()
                player.K1()
                val mode = player.Y
                val adjustedMode = if (mode == 1) 0 else mode
                player.K1()
                nextIndex = timeline.e(current, adjustedMode, player.Z)
            }
            // fallback is always false, so N() is true exactly when e gave an index other than -1.
            if (nextIndex != -1) true else fallback
        }

    override fun N0() {
        val player = this as I_2
        player.K1()
        seekRelative(11, -player.N)
    }

    override fun P(): Boolean =
        (this as I_2).let { player ->
            player.d() == 3 && player.C() && player.t0() == 0
        }

    /**
     * Returns the unset value when q() is true, otherwise y_2.h0 applied to field m of n's result
     * for the current index.
     */
    override fun Q(): Long =
        (this as I_2).let { player ->
            val timeline = player.x0()
            if (timeline.q()) {
                -9223372036854775807L
            } else {
                y_2.h0(
                    timeline.n(
                        player.c0() /* int */,
                        playerSource as f0_2,
                        0L /* long */
                    ).m
                )
            }
        }

    /**
     * If U0() holds but D() does not, it goes to the previous item or stops when there is none.
     * Otherwise it goes back only when a previous item exists and S0() is at most P, and restarts
     * the current item at 0 in every other case. For example, S0() 2000 with P 3000 goes back,
     * while S0() 5000 restarts.
     */
    override fun R0() {
        val player = this as I_2
        if (!player.x0().q() && !player.q()) {
            // Computed once before branching so both branches use the same answer.
            val hasPreviousItem = j0()
            if (U0() && !D()) {
                if (hasPreviousItem) {
                    seekToAdjacent(7)
                } else {
                    stopPlayback()
                }
            } else {
                if (hasPreviousItem) {
                    val position = player.S0()
                    player.K1()
                    if (position <= player.P) {
                        seekToAdjacent(7)
                        // Returning here skips the restart at position 0 below.
                        return
                    }
                }
                seekTo(player.c0(), 0L, false)
            }
        } else {
            stopPlayback()
        }
    }

    override fun U0(): Boolean =
        (this as I_2).let { player ->
            val timeline = player.x0()
            if (timeline.q()) {
                false
            } else {
                timeline.n(
                    player.c0() /* int */,
                    playerSource as f0_2,
                    0L /* long */
                ).a()
            }
        }

    override fun V() {
        // Uses command 6, while R0 passes 7 to the same seekToAdjacent.
        seekToAdjacent(6)
    }

    override fun X() {
        seekTo((this as I_2).c0(), -9223372036854775807L, false)
    }

    /**
     * Requires playerSource to be a PlayerState. A NaN radius takes its size from
     * FractionCalculator.calculate with the clip flag and scope.b(); any other radius goes through
     * scope.r.
     */
    open fun drawFaded(scope: f0.f, radius: Float, color: Long) {
        val state = playerSource as PlayerState
        val clip = state.clipToBounds
        val radiusPx: Float
        if (radius.isNaN()) {
            radiusPx = FractionCalculator.calculate(scope, clip, scope.b())
        } else {
            radiusPx = scope.r(radius)
        }
        val floatValue = ((state.alphaAnimatable as r.c_2).d() as Number).toFloat()
        // Nothing is drawn when the animatable's value is 0 or below.
        if (floatValue > 0.0f) {
            val fadedColor = d0.r_2.b(color, floatValue)
            if (clip) {
                val width = c0.f.d(scope.b())
                val height = c0.f.b(scope.b())
                val context = scope.w()
                // In the clip path u() is read before drawing and handed back to G() after, and
                // o() pairs with m(); keep both pairs together when editing.
                val savedSize = context.u()
                context.r().o()
                ((context.u as T2.v_2).u as p3.d_2).r().h(0.0f, 0.0f, width, height, 1)
                f0.e_2.b(scope, fadedColor, radiusPx, 0L, null, 124)
                context.r().m()
                context.G(savedSize)
            } else {
                f0.e_2.b(scope, fadedColor, radiusPx, 0L, null, 124)
            }
        }
    }

    /**
     * The navigation methods above route every case with no target here, so an override changes
     * all of them at once.
     */
    open fun stopPlayback() {
        (this as I_2).K1()
    }

    open fun emptyMetadata(): Map<Any?, Any?> = Collections.emptyMap()

    override fun d0(command: Int): Boolean {
        return (this as I_2).let { player ->
            player.K1()
            player.e0.a(command)
        }
    }

    override fun e() {
        (this as I_2).o(true)
    }

    /**
     * The target S0() + offset is capped at w0() unless that is unset, then raised to 0. For
     * example, 5000 - 10000 gives 0, and 115000 + 10000 with w0() 120000 gives 120000.
     */
    open fun seekRelative(command: Int, offsetMs: Long) {
        val player = this as I_2
        val target = player.S0() + offsetMs
        val duration = player.w0()
        val max = Math.max(if (duration != -9223372036854775807L) Math.min(target, duration) else target, 0L)
        seekTo(player.c0(), max, false)
    }

    override fun g() {
        (this as I_2).o(false)
    }

    /**
     * Same flow as H but takes the index from l. With l returning -1 it stops, and repeatCurrent
     * is true only when l returns the current index.
     */
    open fun seekToAdjacent(command: Int) {
        val player = this as I_2
        val timeline = player.x0()
        val previousIndex: Int
        if (timeline.q()) {
            previousIndex = -1
        } else {
            val current = player.c0()
            player.K1()
            val mode = player.Y
            val adjustedMode = if (mode == 1) 0 else mode
            player.K1()
            previousIndex = timeline.l(current, adjustedMode, player.Z)
        }
        if (previousIndex == -1) {
            stopPlayback()
        } else {
            if (previousIndex == player.c0()) {
                seekTo(player.c0(), -9223372036854775807L, true)
            } else {
                seekTo(previousIndex, -9223372036854775807L, false)
            }
        }
    }

    override fun j(positionMs: Long) {
        seekTo((this as I_2).c0(), positionMs, false)
    }

    override fun j0(): Boolean =
        (this as I_2).let { player ->
            val timeline = player.x0()
            val empty = timeline.q()
            val fallback = false
            val previousIndex: Int
            if (empty) {
                previousIndex = -1
            } else {
                val current = player.c0()
                player.K1()
                val mode = player.Y
                val adjustedMode = if (mode == 1) 0 else mode
                player.K1()
                previousIndex = timeline.l(current, adjustedMode, player.Z)
            }
            // fallback is always false, so j0() is true exactly when l gave an index other than
            // -1.
            if (previousIndex != -1) true else fallback
        }

    override fun k(speed: Float) {
        val player = this as I_2
        val parameters = player.i()
        // Builds the new w1.Q_2 from the given speed and field b of the current i() value.
        player.c(w1.Q_2(speed, parameters.b))
    }

    override suspend fun run(controller: AgentController): Any =
        buildLoadResult(this, controller)

    override fun p0(from: Int, to: Int) {
        // Equal positions make no call; otherwise q0 receives from, from + 1 and to.
        if (from != to) {
            (this as I_2).q0(from, from + 1, to)
        }
    }

    override fun r(index: Int) {
        seekTo(index, -9223372036854775807L, false)
    }

    override fun s0(): Boolean =
        (this as I_2).let { player ->
            val timeline = player.x0()
            if (timeline.q()) {
                false
            } else {
                timeline.n(
                    player.c0() /* int */,
                    playerSource as f0_2,
                    0L /* long */
                ).i
            }
        }

    /**
     * Unset when q() is true or n's result has f unset. Otherwise y_2.A of playerSource's g, minus
     * its f, minus u(), all read from the f0_2 after n() was given it.
     */
    override fun t(): Long =
        (this as I_2).let { player ->
            val timeline = player.x0()
            if (timeline.q()) {
                -9223372036854775807L
            } else {
                val current = player.c0()
                val window = playerSource as f0_2
                if (timeline.n(
                        current /* int */,
                        window,
                        0L /* long */
                    ).f == -9223372036854775807L
                ) {
                    -9223372036854775807L
                } else {
                    (y_2.A(window.g) -
                            window.f) - player.u()
                }
            }
        }

    override fun v(item: G, positionMs: Long) {
        val items = N_2.v(item)
        (this as I_2).l(items, 0, positionMs)
    }

    override fun v0(list: List<G>) {
        (this as I_2).y(Int.Companion.MAX_VALUE, list)
    }

    override fun x(index: Int, positionMs: Long) {
        seekTo(index, positionMs, false)
    }

    abstract fun applyConfig(step: v.o_2, scope: h5.y_2)

    abstract fun wrapKeyset(message: com.google.crypto.tink.shaded.protobuf.a_2): com.google.crypto.tink.shaded.protobuf.a_2

    @Throws(com.google.crypto.tink.shaded.protobuf.B_2::class)
    abstract fun parseKeyset(bytes: com.google.crypto.tink.shaded.protobuf.h_2): com.google.crypto.tink.shaded.protobuf.a_2

    /**
     * The result must be a CountSuccess or a RefreshFailure, or buildLoadResult throws H1.Q_2.
     */
    abstract suspend fun loadItems(controller: AgentController): RefreshResult

    abstract fun registerKeyset(step: v.o_2)

    // A position of -9223372036854775807L leaves the position unset.
    abstract fun seekTo(index: Int, positionMs: Long, repeatCurrent: Boolean)

    @Throws(GeneralSecurityException::class)
    abstract fun validateKeyset(message: com.google.crypto.tink.shaded.protobuf.a_2)

    companion object {
        // Calls u.run() before loadItems, and playerSource must be a String for the success
        // messages. A CountSuccess becomes a SuccessResult with the item count, and a
        // RefreshFailure is mapped by its reason.
        @JvmStatic
        suspend fun buildLoadResult(t: BasePlayer, u: AgentController): AgentResult {
            u.run()
            val result: RefreshResult = t.loadItems(u)
            val outcome: AgentResult
            if (result is CountSuccess) {
                outcome = SuccessResult(
                    (t.playerSource as String) + " refreshed",
                    "items=" + result.count
                )
            } else {
                if (result !is RefreshFailure) {
                    throw H1.Q_2()
                }
                val failure = result
                // Keyed on the enum ordinal, so reordering the reason's constants changes the
                // mapping. Ordinal 0 still counts as success, 1 to 3 are retryable, 4 is fatal and
                // anything higher throws.
                when (failure.reason.ordinal) {
                    0 -> outcome = SuccessResult(
                        (t.playerSource as String) + " not available",
                        "reason=playlist-has-no-xtream-api"
                    )

                    1 -> outcome = RetryableError(
                        ErrorCode.NETWORK_UNREACHABLE,
                        "Couldn't reach the provider API."
                    )

                    // Only this branch reads failure.code, e.g. 503 gives "The provider API
                    // returned 503."
                    2 -> outcome = RetryableError(
                        ErrorCode.HTTP_ERROR,
                        "The provider API returned " + failure.code + "."
                    )

                    3 -> outcome = RetryableError(
                        ErrorCode.TIMEOUT,
                        "The provider API timed out."
                    )

                    4 -> outcome = FatalError(
                        ErrorCode.INVALID_RESPONSE,
                        "The provider API returned something unreadable."
                    )

                    else -> throw H1.Q_2()
                }
            }
            return outcome
        }
    }
}
