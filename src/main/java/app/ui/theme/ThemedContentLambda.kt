/*
 * Wraps content with the scaled typography in one of two forms. Kind 0, the form
 * provideScaledContent builds, passes UiScaleUtils.textStyle, typography and content to L_2.g. Any
 * other kind passes typography.j and content to Y1_2.a.
 */
package app.ui.theme

import J.*
import J.L_2
import J.Y1_2
import J.Z1_2
import L.*
import L.m_2
import L.q_2

class ThemedContentLambda(
    val typography: Z1_2,
    val content: T.a_2,
    val kind: Int,
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        when (kind) {
    0 -> {
        if ((changed and 0xb) == 2 && (composer as q_2).G()) {
            composer.U()
        } else {
            L_2.g(UiScaleUtils.textStyle, null, typography, content, composer, 6)
        }
    }
    else -> {
        if ((changed and 3) == 2 && (composer as q_2).G()) {
            composer.U()
        } else {
            Y1_2.a(typography.j, content, composer, 0)
        }
    }
}
    }
}
