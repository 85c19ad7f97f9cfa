// Stands in for an R8-merged holder under a lost name: `i` the home screen's swipe gestures on a modifier
// (app.ui.swipeGestures: the gesture while enabled), as HomeScreen calls it.
package k4

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope

object n0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(modifier: Modifier, enabled: Boolean, gesture: Any): Modifier =
        app.ui.swipeGestures(modifier, enabled, gesture as suspend PointerInputScope.() -> Unit)
}
