// The lost names of the runtime's LocalSaveableStateRegistry and SaveableStateRegistry.
package saveable

import androidx.compose.runtime.saveable.LocalSaveableStateRegistry

typealias SaveableRegistry = androidx.compose.runtime.saveable.SaveableStateRegistry

object SaveableLocals {
    val localRegistry = LocalSaveableStateRegistry
}
