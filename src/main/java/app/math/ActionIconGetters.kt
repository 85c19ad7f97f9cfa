package app.math

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** The close and refresh icons that ActionIcons draws (material-icons' getters, merged here in the build). */
fun getCloseIcon(): ImageVector = Icons.Filled.Close

fun getRefreshIcon(): ImageVector = Icons.Filled.Refresh
