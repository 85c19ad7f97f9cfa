// Stands in for material-icons (refused here): the icons of the "more" menu, the update column and a playlist source's import, as plain placeholders (a solid dot each).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.MoreHoriz: ImageVector by lazy { placeholderIcon("Filled.MoreHoriz") }
val Icons.Filled.SystemUpdate: ImageVector by lazy { placeholderIcon("Filled.SystemUpdate") }
val Icons.Filled.Stop: ImageVector by lazy { placeholderIcon("Filled.Stop") }
val Icons.Filled.Fullscreen: ImageVector by lazy { placeholderIcon("Filled.Fullscreen") }
val Icons.Filled.Settings: ImageVector by lazy { placeholderIcon("Filled.Settings") }
val Icons.Filled.CloudSync: ImageVector by lazy { placeholderIcon("Filled.CloudSync") }
