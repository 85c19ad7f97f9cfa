package app.recording.ui

import androidx.compose.runtime.MutableState
import app.data.LabelHolder

/** Stores the session in the given state when invoked. */
internal class AssignStateLambda(
    private val session: LabelHolder,
    private val showRemove: MutableState<LabelHolder?>
) : () -> Unit {
    /**
     * Writing the state recomposes every reader of showRemove.
     */
    override operator fun invoke() {
        showRemove.value = session
    }
}
