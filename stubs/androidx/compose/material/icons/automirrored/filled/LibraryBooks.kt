// Stands in for material-icons (refused here): the series icon of the side navigation, as a plain placeholder.
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.AutoMirrored.Filled.LibraryBooks: ImageVector by lazy { placeholderIcon("AutoMirrored.Filled.LibraryBooks") }
