// Stands in for material-icons (refused here): the icons of the back buttons, the guide's day bar and the subtitle menu and the player notice, as plain placeholders (a solid dot each).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ArrowBack: ImageVector by lazy { placeholderIcon("Filled.ArrowBack") }
val Icons.Filled.ChevronLeft: ImageVector by lazy { placeholderIcon("Filled.ChevronLeft") }
val Icons.Filled.ChevronRight: ImageVector by lazy { placeholderIcon("Filled.ChevronRight") }
val Icons.Filled.Refresh: ImageVector by lazy { placeholderIcon("Filled.Refresh") }
val Icons.Filled.Close: ImageVector by lazy { placeholderIcon("Filled.Close") }
val Icons.Filled.Add: ImageVector by lazy { placeholderIcon("Filled.Add") }
val Icons.Filled.Check: ImageVector by lazy { placeholderIcon("Filled.Check") }
val Icons.Filled.Info: ImageVector by lazy { placeholderIcon("Filled.Info") }
