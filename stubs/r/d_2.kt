// Compose animation-core's tween under its lost name: `o` the compiled tween$default (duration, delay, easing, the
// mask of the arguments left to their defaults: 2 the delay, 4 the easing).
package r

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

object d_2 {
    @JvmStatic
    fun <T> o(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> =
        tween(durationMillis, if (mask and 2 != 0) 0 else delayMillis, if (mask and 4 != 0) FastOutSlowInEasing else easing!!)
}
