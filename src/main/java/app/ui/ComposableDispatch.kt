@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import math.ScreenContent

/** Recomposes a compiled composable with the content it was given: kind 12 is [ScreenContent]. */
class ComposableDispatch(val changed: Int, val kind: Int, val content: ComposableLambda) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ScreenContent(content, composer, updateChangedFlags(changed or 1))
    }
}
