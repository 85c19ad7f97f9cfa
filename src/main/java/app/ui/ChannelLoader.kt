package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref

/** The screen's density, which GroupLoadCoroutine's swipe measures its distance in. */
typealias DensityScope = Density

/**
 * Kind 1: each move of GroupLoadCoroutine's swipe, which adds the move, in dp, to the distance along the swipe
 * ([main], across the screen) and across it ([cross]); ActionRunner kind 4 judges the two when the swipe ends.
 */
class ChannelLoader(private val density: DensityScope, private val main: Ref.FloatRef, private val cross: Ref.FloatRef, val kind: Int) :
    (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, amount: Offset) {
        change.consume()
        main.element += amount.x / density.density
        cross.element += amount.y / density.density
    }
}
