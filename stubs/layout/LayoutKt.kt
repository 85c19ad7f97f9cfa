@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

// Compose's LayoutKt (the node modifier's materializer) and IntrinsicMeasurable under the lost names that
// math/UiHelpers uses.
package layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf

typealias IntrinsicMeasurable = androidx.compose.ui.layout.IntrinsicMeasurable

object LayoutKt {
    fun modifierMaterializerOf(modifier: Modifier) = materializerOf(modifier)
}
