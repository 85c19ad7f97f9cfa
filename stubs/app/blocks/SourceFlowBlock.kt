// Compose foundation's magnifier reads its target through a merged block of the snapshot flow (kind 2: the State's
// value, the packed offset as DragConstants), as FlowCollectorAction hands it to snapshotFlow.
package app.blocks

import app.state.ActiveSession

class SourceFlowBlock(private val source: ActiveSession, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source.value
}
