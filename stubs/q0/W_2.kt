// Stands in for Compose's positionInRoot as MediaUtils' copy calls it on a LayoutNode's coordinator stand-in.
package q0

import androidx.compose.ui.geometry.Offset

object W_2 {
    @JvmStatic
    fun j(coordinates: Any?): Offset = Offset.Zero
}
