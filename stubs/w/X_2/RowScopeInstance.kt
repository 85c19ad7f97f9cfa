@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "PACKAGE_CONFLICTS_WITH_CLASSIFIER")

// foundation's RowScopeInstance.INSTANCE under its lost name `w.X_2.a`, as ItemContent2's compiled Row bodies read it:
// `w.X_2` is already RowScope's lost name (a typealias in w/h_2.kt, which a RowScope object can't widen), so its static
// field stands here, in the package of that name (kotlinc 2.2 builds it with the conflict check suppressed).
package w.X_2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance

val a: RowScope = RowScopeInstance
