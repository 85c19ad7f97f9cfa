// Stands in for material-icons (refused here): the icons of the recordings' rows, as plain placeholders (a solid dot each).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.FiberManualRecord: ImageVector by lazy { placeholderIcon("Filled.FiberManualRecord") }
val Icons.Filled.PlayArrow: ImageVector by lazy { placeholderIcon("Filled.PlayArrow") }
