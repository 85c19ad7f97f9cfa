@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // LazySaveableStateHolder is foundation's, private to its file

// The lost names of Compose UI's LocalContext and of foundation's lazy-layout state holder's init lambda (kind 5: a new
// LazySaveableStateHolder over the registry).
package platform

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.platform.LocalContext

object AndroidLocals {
    val localContext = LocalContext
}

class PlatformLambda(val kind: Int, private val registry: SaveableStateRegistry?) : () -> Any {
    override fun invoke(): Any = LazySaveableStateHolder(registry, emptyMap())
}
