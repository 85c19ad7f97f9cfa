// Stands in for foundation's ClickableKt under a lost name (R8 merged it with BackgroundKt): `e` clickable's defaults
// form (the mask's bit 0 gives enabled its default, true; the label and role are left at theirs); `b` background(color,
// shape), `a` background(color) with its default shape.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, color: Color): Modifier = modifier.background(color)

    @JvmStatic
    fun e(modifier: Modifier, enabled: Boolean, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClick = onClick)

    @JvmStatic
    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}
