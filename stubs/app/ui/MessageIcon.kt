// The icon of the error message row (ErrorMessageContent kind 0), whose art is lost: a plain placeholder, as the
// material icons' stand-ins are.
package app.ui

import androidx.compose.material.icons.placeholderIcon
import androidx.compose.ui.graphics.vector.ImageVector

private val icon by lazy { placeholderIcon("messageIcon") }

fun messageIcon(): ImageVector = icon
