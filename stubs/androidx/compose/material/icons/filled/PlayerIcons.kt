// Stands in for material-icons (refused here): the icons of the player's controls, as plain placeholders (a solid dot each).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.MoreVert: ImageVector by lazy { placeholderIcon("Filled.MoreVert") }
val Icons.Filled.Pause: ImageVector by lazy { placeholderIcon("Filled.Pause") }
