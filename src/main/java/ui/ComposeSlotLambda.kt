/*
 * Packs twelve unrelated two-argument lambda bodies into one class. The constructor stores three
 * captured values and an integer, and invoke switches on that integer to cast p1, p2 and the
 * captures to what each branch needs. Nine branches treat p1 as a composer and p2 as an Int flag
 * word, then either return early or emit UI: buttons built with J.L_2.j, a tinted J.W_2.a call,
 * and layout nodes that wrap caller content. Kind 1 adds drag deltas into caller-owned FloatRefs
 * across calls, kind 4 returns a modified copy of an AgentTaskRecord, and every kind above 10
 * computes grid column sizes and positions. What arg1 to arg3 hold therefore depends on _kind, and
 * a mismatched capture fails with ClassCastException only when invoke runs.
 */
package ui

import J.*
import L.*
import M0.*
import c0.*
import n0.*
import w.*
import y.*
import actions.ActionLambda
import agent.task.AgentTaskRecord
import agent.TaskState
import android.content.Context
import app.data.LabelHolder
import app.data.PlaylistSourceEntity
import app.data.ScheduledRecording
import dialogs.DialogButtonContents
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.nav.NavRouteAction
import playlists.PlaylistActionLambda
import playlists.PlaylistButtonContents
import playlists.PlaylistSourcesViewModel
import recordings.RecordingButtonContents
import app.recording.ui.RecordingsViewModel
import app.subtitle.ScreensKt
import support.RedactMode
import app.support.UrlRedactor
import text.TextResource

/**
 * Composable lambda slot. The kind selects which lambda body runs.
 */
class ComposeSlotLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val _kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Reorders its arguments into the primary slots for kind 3, so padding becomes arg1, content
     * becomes arg2 and the state becomes arg3, which is the layout that branch's casts expect.
     */
    constructor(
        state: L.b0_2<*>,
        padding: w.O_2,
        content: Function2<Any?, Any?, Any?>,
    ) : this(padding, content, state, 3)

    /**
     * Every cast is unchecked, so calling with the wrong kind or argument types throws
     * ClassCastException. Composable kinds return Unit, kind 4 returns the copied record and the
     * grid branch returns a y.v_2.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 10 have their own branches, and every other value, negatives included, falls
        // through to the grid sizing branch at the end.
        when (_kind) {
            0 -> {
                val composer = p1 as L.m_2
                // The body is skipped only when the masked bits of p2 equal 2 and impl.G() is
                // true, in which case impl.U() runs and Unit is returned. Kinds 2 and 3 make the
                // same check with mask 3 instead of 0xb.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as L.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                val context = arg1 as Context
                val onClick = arg2 as Function0<*>
                val enabled = arg3 as L.b0_2<*>
                // The click handler is a new ActionLambda over the context, the captured callback
                // and the enabled state, built again each time this branch runs. The trailing
                // integers are passed through unchanged.
                J.L_2.j(
                    ActionLambda(context, onClick, enabled), null, false, null, null, null, null, null, null,
                    ButtonContents.actionLabel, composer, 805306368, 510,
                )
                return Unit
            }
            1 -> {
                val event = p1 as n0.s_2
                // p2 carries a packed delta in its field a; c0.c_2.d and c0.c_2.e pull out its two
                // parts, and each part goes through density.Y before it is added.
                val delta = (p2 as c0.c_2).a
                // Both FloatRefs belong to the caller and survive between calls, so these totals
                // grow over the whole gesture, and nothing in this branch resets them.
                val horizontal = arg2 as Ref.FloatRef
                val density = arg1 as M0.b_2
                horizontal.element += density.Y(c0.c_2.d(delta))
                val vertical = arg3 as Ref.FloatRef
                vertical.element += density.Y(c0.c_2.e(delta))
                // Consume the change once the gesture is clearly horizontal
                if (Math.abs(horizontal.element) > Math.abs(vertical.element) * 1.5f) {
                    // Example: totals of 30 horizontal and 19 vertical give 30 > 28.5, so
                    // event.a() runs; totals of 30 and 21 give 30 < 31.5, so the event is left
                    // alone.
                    event.a()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as L.m_2
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val impl = composer as L.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                // Builds the modifier from arg1 by passing it to a_2.k with J.g0_2.c, then to
                // a_2.n, and finally to j.e_2.r together with arg2.
                val topPadding = J.g0_2.c
                val modifier = j.e_2.r(
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.k(arg1 as X.q_2, 0.0f, topPadding, 1)
                    ),
                    arg2 as s.J0_2,
                )
                val impl = composer as L.q_2
                // This begins the node sequence shared by kinds 2, 3 and 10: two keyed impl.Z
                // calls, a measure policy, the current hash and local map, then creation or reuse
                // of the node. The closing calls after the content must stay paired with these
                // openings.
                impl.Z(-483455358)
                val measurePolicy = w.r_2.a(w.h_2.c, X.c_2.F, impl)
                impl.Z(-1323940314)
                val compositeKeyHash = impl.P
                val localMap = impl.p()
                val constructor = s0.i_2.b
                val materialize = q0.W_2.i(modifier)
                // L.r_2.J() runs when impl.a is not an L.d_2, and the sequence then continues as
                // usual.
                if (impl.a !is L.d_2<*>) {
                    L.r_2.J()
                }
                impl.c0()
                // impl.O chooses between impl.o with the s0.i_2.b constructor and impl.n0(). The
                // measure policy and local map are written only after that choice, so those writes
                // must stay below this branch.
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.n0()
                }
                L.r_2.X(impl, s0.i_2.e, measurePolicy)
                L.r_2.X(impl, s0.i_2.d, localMap)
                val setCompositeKeyHash = s0.i_2.f
                // The hash setter runs when impl.O is set or when impl.P() differs from the hash
                // read earlier, so an existing node with an unchanged hash is not rewritten.
                if (impl.O || impl.P() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.y(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                // After the materialized modifier is applied, the caller's Function3 content
                // receives w.s_2.a as its first argument, followed by impl and 6.
                kotlin.jvm.internal.k_2.z(0, materialize, L.D0_2(impl), impl, 2058660585)
                (arg3 as Function3<Any?, Any?, Any?, Any?>).invoke(w.s_2.a, impl, 6)
                // k_2.B with these flags ends the sequence opened above, so the content call must
                // finish before it.
                kotlin.jvm.internal.k_2.B(impl, false, true, false, false)
                return Unit
            }
            3 -> {
                val composer = p1 as L.m_2
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val impl = composer as L.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                // The base modifier is tagged "Container" and then drawn through a ContainerDrawer
                // built from the padding and a size. That size is read from arg3's current value
                // each time this branch runs.
                val modifier = androidx.compose.ui.layout.a_2.c(X.n_2.b, "Container")
                val size = ((arg3 as L.b0_2<*>).value as c0.f).a
                val padding = arg1 as w.O_2
                val decorated = androidx.compose.ui.draw.a_2.c(modifier, ContainerDrawer(size, padding))
                val impl = composer as L.q_2
                // The sequence is the same as in kind 2, but the measure policy comes from w.m_2.c
                // with X.c_2.t, and the content is a Function2 called with impl and 0.
                impl.Z(733328855)
                val measurePolicy = w.m_2.c(X.c_2.t, true, impl)
                impl.Z(-1323940314)
                val compositeKeyHash = impl.P
                val localMap = impl.p()
                val constructor = s0.i_2.b
                val materialize = q0.W_2.i(decorated)
                if (impl.a !is L.d_2<*>) {
                    L.r_2.J()
                }
                impl.c0()
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.n0()
                }
                L.r_2.X(impl, s0.i_2.e, measurePolicy)
                L.r_2.X(impl, s0.i_2.d, localMap)
                val setCompositeKeyHash = s0.i_2.f
                if (impl.O || impl.P() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.y(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.z(0, materialize, L.D0_2(impl), impl, 2058660585)
                (arg2 as Function2<Any?, Any?, Any?>).invoke(impl, 0)
                // These four impl.t calls stand in for the k_2.B call used by kinds 2 and 10, and
                // they must keep their count and order to match the openings above.
                impl.t(false)
                impl.t(true)
                impl.t(false)
                impl.t(false)
                return Unit
            }
            4 -> {
                val record = p1 as AgentTaskRecord
                // p2 must be a Number. A null p2 fails on the cast even though completedAt is
                // typed as nullable.
                val completedAt: Long? = (p2 as Number).toLong()
                // A non-null arg1 replaces the record's own summary, while null keeps
                // record.summary.
                val summaryOverride = arg1 as String?
                val resultSummary = summaryOverride ?: record.summary
                val rawText = arg3 as String?
                var redacted: String? = null
                // Only non-null arg3 text is redacted, using UrlRedactor in DEFAULT mode; a null
                // arg3 passes null as the redacted value.
                if (rawText != null) {
                    redacted = UrlRedactor.redactor.redact(rawText, RedactMode.DEFAULT)
                }
                // The copy takes completedAt, the chosen summary, arg2 as the new TaskState and
                // the redacted text. The positions of these arguments and the final mask argument
                // must change together when the set of fields changes.
                return AgentTaskRecord.copyOf(
                    record, null, null, completedAt, 0L, 0, resultSummary, null, arg2 as TaskState, redacted, 0,
                    null, 255423,
                )
            }
            5 -> {
                val composer = p1 as L.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as L.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                val impl: L.q_2
                val tint: Long
                // arg3's state must hold a Boolean. True takes J.H's b value as the tint and false
                // takes its q value, each under its own group key.
                if ((arg3 as L.b0_2<*>).value as Boolean) {
                    impl = composer as L.q_2
                    impl.Z(1719585589)
                    tint = (impl.m(J.J_2.a) as J.H).b
                } else {
                    impl = composer as L.q_2
                    impl.Z(1719586901)
                    tint = (impl.m(J.J_2.a) as J.H).q
                }
                // A single impl.t(false) follows whichever branch ran, because only one of the two
                // impl.Z calls ran.
                impl.t(false)
                // arg1 and arg2 go to J.W_2.a unchanged with the chosen tint, and arg2 may be
                // null.
                J.W_2.a(arg1 as h0.f, arg2 as String?, null, tint, composer, 0, 4)
                return Unit
            }
            6 -> {
                val composer = p1 as L.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as L.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                // Forwards all three captures to t0.f0_2.a and does no work of its own.
                t0.f0_2.a(arg1 as t0.t_2, arg2 as t0.W_2, arg3 as Function2<Any?, Any?, Any?>, composer, 72)
                return Unit
            }
            7 -> {
                val composer = p1 as L.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as L.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                val viewModel = arg1 as PlaylistSourcesViewModel
                val item = arg2 as PlaylistSourceEntity
                val removing = arg3 as L.b0_2<*>
                // Uses the same button pattern as kind 0. Here the click handler is a kind-3
                // PlaylistActionLambda over the view model, the source item and the removing
                // state.
                J.L_2.j(
                    PlaylistActionLambda(viewModel, item, removing, 3), null, false, null, null, null, null, null,
                    null, PlaylistButtonContents.sourceButton, composer, 805306368, 510,
                )
                return Unit
            }
            8 -> {
                val composer = p1 as L.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as L.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                val viewModel = arg1 as RecordingsViewModel
                val rec = arg2 as ScheduledRecording
                val state = arg3 as L.b0_2<*>
                // Kinds 8 and 9 differ only in arg2's type, the ActionLambda kind (26 or 27) and
                // the button contents. Both build a new handler each time they run.
                J.L_2.j(
                    ActionLambda(viewModel, rec, state, 26), null, false, null, null, null, null, null, null,
                    RecordingButtonContents.scheduledButton, composer, 805306368, 510,
                )
                return Unit
            }
            9 -> {
                val composer = p1 as L.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as L.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                val viewModel = arg1 as RecordingsViewModel
                val rec = arg2 as LabelHolder
                val state = arg3 as L.b0_2<*>
                J.L_2.j(
                    ActionLambda(viewModel, rec, state, 27), null, false, null, null, null, null, null, null,
                    RecordingButtonContents.labelHolderButton, composer, 805306368, 510,
                )
                return Unit
            }
            10 -> {
                val composer = p1 as L.m_2
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as L.q_2
                    if (impl.G()) {
                        impl.U()
                        return Unit
                    }
                }
                // Lays out the resolved text and then the dialog button with arrangement w.e_2(8).
                // It uses the same opening and closing sequence as kind 2, but with the bare
                // X.n_2.b modifier.
                val arrangement = w.e_2(8)
                val impl = composer as L.q_2
                impl.Z(-483455358)
                val measurePolicy = w.r_2.a(arrangement, X.c_2.F, impl)
                impl.Z(-1323940314)
                val compositeKeyHash = impl.P
                val localMap = impl.p()
                val constructor = s0.i_2.b
                val materialize = q0.W_2.i(X.n_2.b)
                if (impl.a !is L.d_2<*>) {
                    L.r_2.J()
                }
                impl.c0()
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.n0()
                }
                L.r_2.X(impl, s0.i_2.e, measurePolicy)
                L.r_2.X(impl, s0.i_2.d, localMap)
                val setCompositeKeyHash = s0.i_2.f
                if (impl.O || impl.P() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.y(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.z(0, materialize, L.D0_2(impl), impl, 2058660585)
                J.Y1_2.b(
                    ScreensKt.resolveText(arg1 as TextResource, impl), null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070,
                )
                impl.Z(-638474741)
                val navigate = arg2 as Function0<*>
                // The click handler is kept in the composer slot and rebuilt only when impl.g
                // reports that navigate changed or the stored slot equals L.l_2.a. Only navigate
                // is compared, so a different arg3 on its own keeps the stored lambda with the
                // state it first captured.
                val changed = impl.g(navigate)
                var nextSlot = impl.P()
                if (changed || nextSlot == L.l_2.a) {
                    val state = arg3 as L.b0_2<*>
                    // arg2 must also be a NavRouteAction, and that cast is made only when the slot
                    // is rebuilt.
                    nextSlot = ComposeLambda(navigate as NavRouteAction, state, 12)
                    impl.k0(nextSlot)
                }
                val onClick = nextSlot as Function0<*>
                // Closes the group opened by impl.Z(-638474741) before the button is emitted.
                impl.t(false)
                J.L_2.j(
                    onClick, null, false, null, null, null, null, null, null, DialogButtonContents.actionButton,
                    impl, 805306368, 510,
                )
                kotlin.jvm.internal.k_2.B(impl, false, true, false, false)
                return Unit
            }
            else -> {
                val density = p1 as M0.b_2
                val constraints = (p2 as M0.a_2).a
                // A width bound of Int.MAX_VALUE leaves no finite width to divide into columns, so
                // the branch throws instead of sizing.
                if (M0.a_2.h(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                // Layout direction is fixed to Ltr, so start padding and column positions are
                // resolved the same way whatever the actual direction is.
                val layoutDirection = M0.l_2.Ltr
                val padding = arg1 as w.O_2
                val start = androidx.compose.foundation.layout.a_2.e(padding, layoutDirection)
                val horizontalPadding = androidx.compose.foundation.layout.a_2.d(padding, layoutDirection) + start
                val available = M0.a_2.h(constraints) - density.D(horizontalPadding)
                val spacedBy = arg3 as w.d_2
                val space = density.D(spacedBy.a())
                // Fits as many cells of arg2's size plus one spacing as the padded width allows,
                // never fewer than one. Example: width 1000 px, 16 px padding on each side, 8 px
                // spacing and 100 px cells give available = 968, count = (968 + 8) / 108 = 9, free
                // = 968 - 64 = 904, base = 100 and extra = 4.
                val count = Math.max((available + space) / (density.D((arg2 as y.a_2).a) + space), 1)
                val free = available - (count - 1) * space
                val base = free / count
                val extra = free % count
                // The first `extra` columns get one more pixel each
                val list = ArrayList<Int>(count)
                for (i in 0 until count) {
                    // Continuing the example, columns 0 to 3 get 101 px and columns 4 to 8 get 100
                    // px, which adds up to exactly 904, so no pixel is lost to rounding.
                    list.add((if (i < extra) 1 else 0) + base)
                }
                val sizes = list.toIntArray()
                val positions = IntArray(sizes.size)
                // spacedBy.b fills positions in place from the sizes and the available width, and
                // y.v_2 then pairs the sizes with those positions.
                spacedBy.b(density, available, sizes, layoutDirection, positions)
                return y.v_2(sizes, positions)
            }
        }
    }
}
