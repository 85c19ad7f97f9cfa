// Compose's CircleShape under a lost holder name (`a`).
package C

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

object e_2 {
    @JvmField
    val a: Shape = CircleShape
}
