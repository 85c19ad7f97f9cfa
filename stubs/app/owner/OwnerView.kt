// Stands in for the owner view's screen-to-local conversion (packed Offsets) of Compose's internal PositionCalculator.
package app.owner

import app.input.PositionCalculator

interface OwnerView : PositionCalculator {
    fun screenToLocal(position: Long): Long
}
