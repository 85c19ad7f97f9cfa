/*
 * Captures the arguments of one composable call and, on each invoke, repeats that call to C_2.d
 * with the supplied composer.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ScreenContentLambda3(
    val firstSlot: P2.p_2,
    val secondSlot: P2.p_2,
    val thirdSlot: P2.p_2,
    val fourthSlot: P2.p_2,
    val fifthSlot: P2.p_2,
    val firstAction: () -> Unit,
    val modifier: X.q_2,
    val secondAction: () -> Unit,
    val thirdAction: () -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * The Int argument is ignored; the saved flags have their lowest bit set (4 becomes 5, for
     * example) before updateChangedFlags.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        app.compose.util.C_2.d(
            firstSlot, secondSlot, thirdSlot, fourthSlot, fifthSlot,
            firstAction, modifier, secondAction, thirdAction,
            composer, updateChangedFlags(changed or 1)
        )
    }
}
