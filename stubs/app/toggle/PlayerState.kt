// Stands in for material-ripple's StateLayer (internal), under the name the ripple's files give it: its alpha animatable,
// which AnimateVolume and ResetVolume animate.
package app.toggle

import androidx.compose.animation.core.Animatable

class PlayerState {
    val alphaAnimatable: Any = animation.c_2(Animatable(0f))
}
