/*
 * Holds conversion lambdas between DragConstants and n_2: unspecified offsets map to TaskState's
 * shared unspecified vector, n_2 values are packed back through ListUtil, and one converter
 * ignores its AnnotatedSegment.
 */
package app.motion

import app.geometry.DragConstants
import app.text.AnnotatedSegment
import app.util.ListUtil
import animation.n_2

object VectorConverter {
    val OFFSET_TO_PAIR: (DragConstants) -> Any = { offset ->
        if (ListUtil.isSpecified(offset.packedValue)) {
            n_2(
                offset.x,
                offset.y
            )
        } else {
            TaskState.unspecifiedVector
        }
    }

    val PAIR_TO_OFFSET: (n_2) -> DragConstants = { vector ->
        DragConstants(
            packedValue = ListUtil.pack(vector.a, vector.b)
        )
    }

    val NO_OP_CONVERTER: (AnnotatedSegment) -> Unit = {}
}
