// Stands in for the merged holder of the text magnifier's animation constants that the motion files read: the spring
// spec of an offset (`animationSpec`) and the vector of an unspecified offset (`unspecifiedVector`); beside them the
// components of a two-float vector (`a`, `b`), as VectorConverter reads them.
package app.motion

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import app.geometry.DragConstants
import app.util.ListUtil

object TaskState {
    val animationSpec: AnimationSpec<DragConstants> =
        SpringSpec(visibilityThreshold = DragConstants(ListUtil.pack(Spring.DefaultDisplacementThreshold, Spring.DefaultDisplacementThreshold)))

    val unspecifiedVector = AnimationVector2D(Float.NaN, Float.NaN)
}

val AnimationVector2D.a: Float get() = v1

val AnimationVector2D.b: Float get() = v2
