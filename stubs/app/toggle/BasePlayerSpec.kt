// Stands in for the default tween of material-ripple's state layer (15 ms, linear), which CollectorAdapter kind 2 reads
// from BasePlayer's companion, while app/toggle/BasePlayer.kt (Media3's BasePlayer merged with the ripple node) is out;
// it goes when that file comes in (its companion then takes `defaultSpec`).
package app.toggle

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec

abstract class BasePlayer {
    companion object {
        val defaultSpec: TweenSpec<Float> = TweenSpec(15, 0, LinearEasing)
    }
}
