package app.recording.ui

import androidx.compose.runtime.MutableState
import app.data.LabelHolder

/** Stores the session in the given state when invoked. */
internal class AssignStateLambda(
    private val session: LabelHolder,
    private val showRemove: MutableState<LabelHolder?>
) : () -> Unit {
    /** The form ActionRunner's kind 25 builds: the state as it holds it, and its kind (0). */
    @Suppress("UNCHECKED_CAST")
    constructor(session: LabelHolder, state: MutableState<*>, kind: Int) : this(session, state as MutableState<LabelHolder?>)

    /**
     * Writing the state recomposes every reader of showRemove.
     */
    override operator fun invoke() {
        showRemove.value = session
    }
}
