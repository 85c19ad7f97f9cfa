/*
 * Composes one item's content in a colour chosen from its state: the disabled, selected or
 * unselected entry of colors goes through q.F_2.a, and its current value is handed with content to
 * L.r_2.a. That call sits inside a layout node whose modifier is a ClearAndSetSemanticsElement
 * only when a caption exists and is shown.
 */
package app.layout

import L.*
import d0.a
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Lambda

/**
 * A two-argument function whose first argument is the composer and whose second is an integer of
 * flags; invoke reads the fields but never assigns them.
 */
class ClearAndSetContentLambda(
    @JvmField val colors: ItemColors,
    @JvmField val selected: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val caption: Function2<Any?, Any?, Any?>?,
    @JvmField val alwaysShowCaption: Boolean,
    content: T.a_2
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @Suppress("INITIALIZER_TYPE_MISMATCH") // T.a_2 is the ComposableLambda that this Function2 holds
    @JvmField val content: Function2<Any?, Any?, Any?> = content

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only the low two bits of p2 are tested: for p2 = 6, 6 and 3 is 2, and if G() also
        // returns true the whole body is replaced by the call to U().
        val composer = p1 as L.m_2?
        if (((p2 as Number).toInt() and 3) == 2 && (composer as L.q_2).G()) {
            composer.U()
        } else {
            val colors = this.colors
            val composerImpl = composer as L.q_2
            composerImpl.Z(-1012982249)
            val enabled = this.enabled
            val selected = this.selected
            // Animated content colour for the disabled, selected or unselected state
            val animatedColor = q.F_2.a(
                if (!enabled) colors.disabledColor else if (selected) colors.selectedColor else colors.unselectedColor,
                r.d_2.o(100, 0, null, 6),
                composerImpl
            )
            composerImpl.t(false)
            val modifier: X.q_2
            // With a caption but alwaysShowCaption false, only a selected item gets the semantics
            // element; without a caption every state gets X.n_2.b.
            if (caption != null && (alwaysShowCaption || selected)) {
                val semanticsIds: AtomicInteger = y0.k_2.a
                modifier = ClearAndSetSemanticsElement()
            } else {
                modifier = X.n_2.b
            }
            composerImpl.Z(733328855)
            val measurePolicy = w.m_2.c(X.c_2.t, false, composerImpl)
            composerImpl.Z(-1323940314)
            val compoundKeyHash = composerImpl.P
            val localMap = composerImpl.p()
            val nodeFactory = s0.i_2.b
            val skippableUpdate = q0.W_2.i(modifier)
            if (composerImpl.a !is L.d_2) {
                L.r_2.J()
                throw NullPointerException()
            }
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.n0()
            }
            L.r_2.X(composerImpl, s0.i_2.e, measurePolicy)
            L.r_2.X(composerImpl, s0.i_2.d, localMap)
            val setKeyHash = s0.i_2.f
            if (composerImpl.O || composerImpl.P() != compoundKeyHash) {
                kotlin.jvm.internal.k_2.y(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
            }
            kotlin.jvm.internal.k_2.z(0, skippableUpdate, L.D0_2(composerImpl), composerImpl, 2058660585)
            val localContentColor = ContentColors.localContentColor
            // The colour is read from the animated value at this call and rewrapped in a new
            // d0.r_2, so content receives the colour animatedColor holds now.
            val colorValue = (animatedColor.value as d0.r_2).a
            L.r_2.a(localContentColor.a(d0.r_2(colorValue)), content, composerImpl, 0)
            kotlin.jvm.internal.k_2.B(composerImpl, false, true, false, false)
        }
        return Unit
    }
}
