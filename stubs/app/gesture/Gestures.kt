// Compose foundation's detectTapGestures under its lost name, in the form its caller gives it: the double-tap
// handler, then the tap handler.
package app.gesture

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectGestures(onDoubleTap: ((Offset) -> Unit)?, onTap: (Offset) -> Unit) =
    detectTapGestures(onDoubleTap = onDoubleTap, onTap = onTap)
