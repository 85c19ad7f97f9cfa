/*
 * Holds three composable bodies behind one two-argument function, with the five captured values
 * cast to different types in each branch. Branch 0 forwards them to FieldContent.render, and
 * branch 1 wraps content and onClick through T.f.b and passes the result to y5.d_2.d. Every other
 * id decorates the modifier with insets, a focus callback, a background and a border before
 * calling ClickableSurface.render. Each branch first tests the flags in its second argument and
 * always returns Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package app.layout

import C4.D3_2
import C4.e4_2
import L.G
import L.P
import L.U
import L.Z
import L.k0
import L.t
import M0.t
import d0.b
import d0.f
import app.ui2.AppColors
import kotlin.jvm.internal.Lambda

// classId selects which of the merged composable bodies runs
class ContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * 0 and 1 pick their own branches; any other value, including the 2 that the first constructor
     * sets, runs the else branch.
     */
    @JvmField val classId: Int
    @JvmField val `$onClick`: Any?
    @JvmField val `$insets`: Any?
    @JvmField val `$modifier`: Any?
    @JvmField val `$content`: Any?
    @JvmField val `$isPressed`: Any?

    constructor(
        onClick: Function0<*>?,
        insets: M0.e_2?,
        modifier: X.q_2?,
        content: T.a_2?,
        isPressed: L.b0_2<*>?
    ) : super(2) {
        classId = 2
        `$onClick` = onClick
        `$insets` = insets
        `$modifier` = modifier
        `$content` = content
        `$isPressed` = isPressed
    }

    /**
     * Takes isPressed second rather than last and accepts values of any type, so a wrong type only
     * fails at a cast inside invoke.
     */
    constructor(
        onClick: Any?,
        isPressed: Any?,
        insets: Any?,
        modifier: Any?,
        content: Any?,
        classId: Int
    ) : super(2) {
        this.classId = classId
        `$onClick` = onClick
        `$isPressed` = isPressed
        `$insets` = insets
        `$modifier` = modifier
        `$content` = content
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                // Branch 0 masks p2 with 3 and the others mask with 11: for p2 = 10, 10 and 3 is 2
                // but 10 and 11 is 10, so only this branch can take the U() path at that value.
                val composer = p1 as L.m_2?
                if (((p2 as Number).toInt() and 3) == 2 && (composer as L.q_2).G()) {
                    composer.U()
                } else {
                    val content = `$content` as T.a_2?
                    FieldContent.render(
                        `$onClick` as animation.L_2?,
                        `$isPressed` as L.b0_2<*>?,
                        `$insets` as s.J0_2?,
                        `$modifier` as X.q_2?,
                        content,
                        composer,
                        48
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p1 as L.m_2?
                if (((p2 as Number).toInt() and 11) == 2 && (composer as L.q_2).G()) {
                    composer.U()
                } else {
                    // Here modifier, insets and onClick are cast to Q2.o_2, V.s_2 and P2.k_2, so
                    // an instance built for branch 1 must have been given those types.
                    val modifier = `$modifier` as Q2.o_2?
                    val insets = `$insets` as V.s_2?
                    val onClick = `$onClick` as P2.k_2?
                    L.r_2.c(onClick, C4.f0_2(insets, onClick, modifier, 8), composer)
                    val content = `$content` as Q2.n_2?
                    val composable = T.f.b(composer, -497631156, D3_2(content, 5, onClick))
                    y5.d_2.d(onClick, (`$isPressed` as U.b_2?) as U.f?, composable, composer, 456)
                }
                return Unit
            }
            else -> {
                val composer = p1 as L.m_2?
                if (((p2 as Number).toInt() and 11) == 2 && (composer as L.q_2).G()) {
                    composer.U()
                } else {
                    var modifier = `$modifier` as X.q_2?
                    val insets = `$insets` as M0.e_2?
                    if (insets != null) {
                        modifier = androidx.compose.foundation.layout.d_2.n(modifier, insets.t)
                    }
                    val composerImpl = composer as L.q_2
                    composerImpl.Z(-2094460253)
                    // Only when P() returns L.l_2.a, compared by identity, is a new e4_2 built and
                    // passed to k0; otherwise the value P() returned is used as it is.
                    var remembered = composerImpl.P()
                    val empty = L.l_2.a
                    // isPressed must be non-null in this branch, because it is dereferenced with
                    // !! when the background is chosen.
                    val isPressed = `$isPressed` as L.b0_2<*>?
                    if (remembered === empty) {
                        remembered = e4_2(isPressed, 13)
                        composerImpl.k0(remembered)
                    }
                    val onFocusChanged = remembered as Function1<Any?, Any?>?
                    composerImpl.t(false)
                    val focusModifier = androidx.compose.ui.focus.a_2.c(modifier, onFocusChanged)
                    // Tinted background and a border while the state is set
                    val background = if (isPressed!!.value as Boolean) d0.r_2.b(AppColors.interactiveColor, 0.28F) else d0.r_2.f
                    val shape = C.e_2.a
                    // The border call is made in both states, with width 0F when the value is
                    // false.
                    val bordered = k4.m0_2.d(
                        androidx.compose.foundation.a_2.b(focusModifier, background, shape),
                        if (isPressed.value as Boolean) AppColors.borderWidth else 0F,
                        AppColors.borderColor,
                        shape
                    )
                    val content = `$content` as T.a_2?
                    ClickableSurface.render(`$onClick` as Function0<*>?, bordered, false, null, null, content, composerImpl, 0, 28)
                }
                return Unit
            }
        }
    }
}
