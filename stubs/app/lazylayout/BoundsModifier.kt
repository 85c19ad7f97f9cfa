// Stands in for Compose foundation's internal beyond-bounds layout of a lazy list (LazyLayoutBeyondBoundsModifierLocal
// and LazyLayoutBeyondBoundsState), which no served package exposes: the modifier keeps what ComposeHelpers'
// conditionalModifier hands it and lays out nothing beyond the visible items.
package app.lazylayout

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import app.layoutinfo.BoundsInfo

interface BoundsState

class BoundsModifier(
    val state: BoundsState,
    val info: BoundsInfo,
    val reverseLayout: Boolean,
    val layoutDirection: LayoutDirection,
    val orientation: Orientation,
) : Modifier.Element
