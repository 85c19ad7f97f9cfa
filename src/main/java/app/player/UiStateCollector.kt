/*
 * Runs gesture detection on the scope with a null argument and an empty handler.
 */
package app.player

import app.gesture.detectGestures
import app.input.GestureScope

object UiStateCollector {
    suspend fun collect(scope: GestureScope) {
        scope.detectGestures(null) { }
    }
}
