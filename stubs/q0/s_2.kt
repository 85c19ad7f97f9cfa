// Compose's LayoutCoordinates under its lost name.
package q0

typealias s_2 = androidx.compose.ui.layout.LayoutCoordinates

/** windowToLocal on a packed Offset (`g`). */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
fun androidx.compose.ui.layout.LayoutCoordinates.g(relativeToWindow: Long): Long =
    windowToLocal(androidx.compose.ui.geometry.Offset(relativeToWindow)).packedValue
