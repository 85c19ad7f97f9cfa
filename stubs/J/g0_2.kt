// Stands in for material3's ListItem holder under a lost name: `b` the padding between a row's content and its
// leading or trailing part (material3 keeps it internal).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package J

import androidx.compose.ui.unit.Dp

object g0_2 {
    val b: Dp get() = androidx.compose.material3.LeadingContentEndPadding
}
