@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

// Stands in for Compose's LayoutKt and LayoutCoordinatesKt under a lost name: `i` the node modifier's materializer
// (modifierMaterializerOf), `e` boundsInWindow; and positionInRoot (`j`) as MediaUtils'
// copy calls it on a LayoutNode's coordinator stand-in.
package q0

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.materializerOf

object W_2 {
    @JvmStatic
    fun j(coordinates: Any?): Offset = Offset.Zero

    @JvmStatic
    fun i(modifier: Modifier) = materializerOf(modifier)

    @JvmStatic
    fun e(coordinates: LayoutCoordinates): Rect = coordinates.boundsInWindow()
}
