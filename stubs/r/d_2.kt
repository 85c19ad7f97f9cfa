// Compose animation-core's tween under its lost name: `o` the compiled tween$default (duration, delay, easing, the
// mask of the arguments left to their defaults: 2 the delay, 4 the easing); `a` Animatable of a float (its holder
// `r.c_2`), as the ripple's animation makes its three.
package r

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

object d_2 {
    @JvmStatic
    fun <T> o(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> =
        tween(durationMillis, if (mask and 2 != 0) 0 else delayMillis, if (mask and 4 != 0) FastOutSlowInEasing else easing!!)

    @JvmStatic
    fun a(initialValue: Float): c_2 = animation.c_2(Animatable(initialValue))
}
