// Stands in for Compose's DrawModifierKt under a lost name: `c` Modifier.drawWithContent(onDraw).
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, onDraw: (ContentDrawScope) -> Unit): Modifier = modifier.drawWithContent { onDraw(this) }
}
