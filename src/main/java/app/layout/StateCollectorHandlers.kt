package app.layout

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation

/*
 * The view model and the press and tap handlers that StateCollectSuspendLambda, a pointer input body, hands to
 * detectTapGestures, written from that one call: it reads no member of the view model and nothing in the tree tells
 * what a press or a tap changes, so a press waits for nothing and a tap does nothing.
 */

/** The pointer input body's view model; the body calls no member of it. */
class ViewModel

/** The press handler (`StateCollector(0, null, viewModel)`): a suspend lambda of the press scope and the press offset. */
class StateCollector(val kind: Int, completion: Continuation<*>?, val viewModel: ViewModel) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) = Unit
}

/** The tap handler (`StateCollectorAction(viewModel, 1)`). */
class StateCollectorAction(val viewModel: ViewModel, val kind: Int) : (Offset) -> Unit {
    override fun invoke(offset: Offset) = Unit
}
