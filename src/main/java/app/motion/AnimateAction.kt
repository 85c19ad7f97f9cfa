/*
 * Start wraps the packed initialValue in DragConstants and passes it, with the animatable and
 * TaskState's animation spec, to c_2.b.
 */
package app.motion

import app.geometry.DragConstants
import animation.c_2
import animation.n_2

class AnimateAction(
    private val animatable: c_2<DragConstants, n_2>,
    private val initialValue: Long
) {
    suspend fun start() {
        c_2.b(
            animatable,
            DragConstants(initialValue),
            TaskState.animationSpec
        )
    }
}
