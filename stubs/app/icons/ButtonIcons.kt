// The lost names of two icon getters: `refreshIcon` material-icons' Icons.Filled.Refresh (the player
// buttons, ActionButtonContent2), `headerIcon` a material icon that can't be told (the countries header,
// HeaderRowContent: a plain placeholder, as the icons are not served).
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

fun refreshIcon(): ImageVector = Icons.Filled.Refresh

private val header by lazy { placeholderIcon("app.icons.headerIcon") }

fun headerIcon(): ImageVector = header
