// Stands in for a material icon under the lost name of the holder R8 merged it into (`A`, not
// identified: the empty player's mark), as a blank placeholder.
package y5

import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    fun A(): ImageVector = placeholderIcon("y5.d_2.A")
}
