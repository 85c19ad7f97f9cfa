// Foundation's drag detection under R8's lost names, as app.ui's GroupLoadCoroutine runs it: `W_2.f` is
// awaitEachGesture and `H` the body of detectDragGestures that R8 inlined into it, with the four callbacks that body
// calls (the drag's start, each move, its cancel and its end). `f` of such a body hands the callbacks to foundation's
// detectDragGestures, which runs that body in awaitEachGesture itself.
package t

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
class H(onDragStart: Function1<*, *>, onDrag: Function2<*, *, *>, val onDragCancel: Function0<*>, val onDragEnd: Function0<*>, completion: Continuation<*>?) {
    val onDragStart = onDragStart as (Offset) -> Any?
    val onDrag = onDrag as (PointerInputChange, Offset) -> Any?
}

object W_2 {
    suspend fun f(scope: PointerInputScope, gesture: H) = scope.detectDragGestures(
        { gesture.onDragStart(it) }, { gesture.onDragEnd() }, { gesture.onDragCancel() }, { change, amount -> gesture.onDrag(change, amount) },
    )
}
