// The lost name of the player menu's refresh icon getter (material-icons' Icons.Filled.Refresh).
package app.artwork

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

fun refreshActionIcon(): ImageVector = Icons.Filled.Refresh
