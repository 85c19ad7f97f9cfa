/*
 * collectInto builds a flow from the session via SourceFlowBlock(source, 2), then collects it into
 * a CollectorAdapter holding the animatable, the constant 1 and the given value.
 */
package app.motion

import app.geometry.DragConstants
import app.ui.CollectorAdapter
import app.blocks.SourceFlowBlock
import app.state.ActiveSession
import app.state.toFlow
import h5.y_2
import animation.c_2
import animation.n_2

class FlowCollectorAction(
    private val source: ActiveSession,
    private val animatable: c_2<DragConstants, n_2>
) {
    suspend fun collectInto(value: y_2) {
        val flow = toFlow(SourceFlowBlock(source, 2))

        flow.collect(
            CollectorAdapter(animatable, 1, value)
        )
    }
}
