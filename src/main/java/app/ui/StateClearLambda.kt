package app.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/** Kind 13 (a notice card's dismissal): [state] is cleared. */
class StateClearLambda(
    val state: MutableState<*>,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = null
    }
}
