// Stands in for Compose's LayoutIdKt under a lost name: `c` Modifier.layoutId(id).
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, layoutId: Any): Modifier = modifier.layoutId(layoutId)
}
