// Stands in for a lost class (not identified) that ActionDispatcher's kind 21 reads: a packed value
// (app.geometry.Velocity) in a state, and the animation that gives the value at a specified one.
package K0

import androidx.compose.runtime.State

class AnimationState(@JvmField val velocity: State<Any?>, @JvmField val animation: Animation) {
    fun interface Animation {
        fun valueAt(packed: Long): Any?
    }
}
