// The lost name of the update column's icon getter (material-icons' Icons.Filled.SystemUpdate).
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.ui.graphics.vector.ImageVector

fun updateIcon(): ImageVector = Icons.Filled.SystemUpdate
