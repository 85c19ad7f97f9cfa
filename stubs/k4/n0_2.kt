// Stands in for an R8-merged holder under a lost name: `i` the home screen's swipe gestures on a modifier
// (app.ui.swipeGestures: the gesture while enabled), as HomeScreen calls it; `n` OkHttp's MediaType of a string (StreamApiClient).
package k4

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope

object n0_2 {
    /** OkHttp's MediaType of a string (`n`: MediaType.get). */
    @JvmStatic
    fun n(mediaType: String): okhttp3.MediaType = okhttp3.MediaType.Companion.run { mediaType.toMediaType() }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(modifier: Modifier, enabled: Boolean, gesture: Any): Modifier =
        app.ui.swipeGestures(modifier, enabled, gesture as suspend PointerInputScope.() -> Unit)
}
