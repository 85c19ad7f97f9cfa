// Stands in for material3's ListItem holder under a lost name: `b` the padding between a row's content and its
// leading or trailing part, `c` the dropdown menu's vertical padding (material3 keeps both internal).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package J

import androidx.compose.ui.unit.Dp

object g0_2 {
    val b: Dp get() = androidx.compose.material3.LeadingContentEndPadding

    val c: Float get() = androidx.compose.material3.DropdownMenuVerticalPadding.value
}
