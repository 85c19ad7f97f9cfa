// The lost name of the player menu's full-screen icon getter (material-icons' Icons.Filled.Fullscreen).
package app.menu

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.ui.graphics.vector.ImageVector

fun fullScreenActionIcon(): ImageVector = Icons.Filled.Fullscreen
