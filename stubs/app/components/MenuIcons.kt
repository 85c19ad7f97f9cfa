// The lost names of the player menu's and the player buttons' icon getters (material-icons' Icons.Filled.Stop and Settings).
package app.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Stop
import androidx.compose.ui.graphics.vector.ImageVector

fun stopActionIcon(): ImageVector = Icons.Filled.Stop

fun optionActionIcon(): ImageVector = Icons.Filled.Settings

/** The stop icon under the name the player buttons (ActionButtonContent2) call it by. */
fun stopIcon(): ImageVector = Icons.Filled.Stop
