// Compose's SemanticsConfiguration under its lost name, with isMergingSemanticsOfDescendants (`u`) and
// isClearingSemantics (`v`).
package y0

import androidx.compose.ui.semantics.SemanticsConfiguration

typealias i_2 = SemanticsConfiguration

var SemanticsConfiguration.u: Boolean
    get() = isMergingSemanticsOfDescendants
    set(value) { isMergingSemanticsOfDescendants = value }

var SemanticsConfiguration.v: Boolean
    get() = isClearingSemantics
    set(value) { isClearingSemantics = value }
