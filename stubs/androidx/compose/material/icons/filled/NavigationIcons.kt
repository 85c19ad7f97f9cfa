// Stands in for material-icons (refused here): the icons of the side navigation (MediaUtils.SectionNavigation), as plain placeholders (a solid dot each).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Album: ImageVector by lazy { placeholderIcon("Filled.Album") }
val Icons.Filled.Favorite: ImageVector by lazy { placeholderIcon("Filled.Favorite") }
val Icons.Filled.Home: ImageVector by lazy { placeholderIcon("Filled.Home") }
val Icons.Filled.LiveTv: ImageVector by lazy { placeholderIcon("Filled.LiveTv") }
val Icons.Filled.Movie: ImageVector by lazy { placeholderIcon("Filled.Movie") }
val Icons.Filled.PowerSettingsNew: ImageVector by lazy { placeholderIcon("Filled.PowerSettingsNew") }
val Icons.Filled.Radio: ImageVector by lazy { placeholderIcon("Filled.Radio") }
val Icons.Filled.Search: ImageVector by lazy { placeholderIcon("Filled.Search") }
