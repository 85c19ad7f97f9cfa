// Compose foundation's detectVerticalDragGestures under its lost name `d`, in the form its caller gives it
// (R8 dropped the cancel handler): the drag's start, its end, each move.
package t

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

object M_2 {
    suspend fun d(
        scope: PointerInputScope,
        onDragStart: (Offset) -> Unit,
        onDragEnd: () -> Any?,
        onVerticalDrag: (PointerInputChange, Float) -> Unit,
    ) = scope.detectVerticalDragGestures(onDragStart = onDragStart, onDragEnd = { onDragEnd() }, onVerticalDrag = onVerticalDrag)
}
