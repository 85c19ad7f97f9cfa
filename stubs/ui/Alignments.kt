// Compose's Modifier (UiModifier, ModifierCompanion.INSTANCE) and alignments under the lost names that math/UiHelpers
// uses.
package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias UiModifier = Modifier

object ModifierCompanion {
    val INSTANCE: Modifier = Modifier
}

object Alignments {
    val start: Alignment.Horizontal = Alignment.Start
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
