// Stands in for foundation's ClickableKt under a lost name (R8 merged it with BackgroundKt): `e` clickable's defaults
// form (the mask's bit 0 gives enabled its default, true; the label and role are left at theirs).
package androidx.compose.foundation

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun e(modifier: Modifier, enabled: Boolean, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(enabled = defaults and 1 != 0 || enabled, onClick = onClick)
}
