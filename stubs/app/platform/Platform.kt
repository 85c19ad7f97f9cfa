// Compose UI's platform pieces under their lost names, as DispatchLambda reads them: InspectorInfo (kind 22), the
// saveable state registry (kind 18; its class, t0.j0_2, is internal), and stand-ins for the clickable node that a key runs (kind 3), the
// owner's snapshot observer (kind 16) and the global snapshot manager's pending flag (kind 19), all internal.
package app.platform

import androidx.compose.runtime.snapshots.SnapshotStateObserver
import java.util.concurrent.atomic.AtomicBoolean

typealias ChannelRepository = androidx.compose.ui.platform.InspectorInfo

typealias ExcludedSelection = androidx.compose.runtime.saveable.SaveableStateRegistry

interface OptionalView

interface ViewWrapper : OptionalView {
    fun onKey()
}

class ComposeHostView(@JvmField val snapshotObserver: SnapshotStateObserver)

object Series {
    @JvmField
    val scheduled = AtomicBoolean(false)
}
