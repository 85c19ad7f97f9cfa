// Stands in for Compose's ComposedModifierKt under its lost name: `b` is composed(modifier, factory), the
// factory a composable Modifier.() -> Modifier in its compiled form.
package X

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(modifier: Modifier, factory: Any): Modifier = modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)
}
