// Stands in for Compose's DrawContext (canvas and size) as TaggedHolder's copy of the draw transform calls it.
package app.core

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas

interface DrawTarget {
    fun getCanvas(): Canvas

    fun getSize(): Size

    fun setSize(size: Size)
}
