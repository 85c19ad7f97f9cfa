/*
 * Calls one of four functions with stored arguments, chosen by kind: 0 calls
 * UiScaleUtils.provideScaledContent, 1 calls g3.C_2.f, 2 calls a.a_2.d, and any other value calls
 * l0.c_2.f. provideScaledContent stores a kind-0 instance in scope.d. The two secondary
 * constructors fix kind at 1 and 3.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui.theme

import L.m_2
import L.r_2
import Y3.R0_2

class ScaledContentLambda(
    val flag: Boolean,
    val changed: Any?,
    val first: Any?,
    val second: Int,
    val kind: Int,
) : (m_2, Int) -> Unit {

    /**
     * Arguments are reordered here: target is stored in changed and action in first.
     */
    constructor(target: X.q_2, action: A0.a_2, flag: Boolean, second: Int) : this(flag, target, action, second, 1)

    constructor(item: R0_2, flag: Boolean, action: () -> Unit, second: Int) : this(flag, item, action, second, 3)

    override fun invoke(composer: m_2, changedFlags: Int) {
        // Every branch gets r_2.Z applied to second with its lowest bit set.
        val j = r_2.Z(second or 1)
        when (kind) {
    0 -> {
        UiScaleUtils.provideScaledContent(
            flag, changed as String, first as T.a_2, composer, j
        )
    }
    1 -> {
        g3.C_2.f(
            changed as X.q_2, first as A0.a_2, flag, composer, j
        )
    }
    2 -> {
        a.a_2.d(
            flag, changed as L0.h_2, first as F.H, composer, j
        )
    }
    else -> {
        @Suppress("UNCHECKED_CAST")
        l0.c_2.f(
            changed as R0_2, flag, first as () -> Unit, composer, j
        )
    }
}
    }
}
