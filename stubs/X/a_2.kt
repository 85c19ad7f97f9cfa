// Stands in for Compose's ComposedModifierKt under its lost name: `b` is composed(modifier, factory), the
// factory a composable Modifier.() -> Modifier in its compiled form; `c` materializeModifier(composer, modifier), which the library now calls materialize.
package X

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(modifier: Modifier, factory: Any): Modifier = modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)

    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
