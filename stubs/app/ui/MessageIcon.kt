// The icon of the error message row (ErrorMessageContent kind 0), whose art is lost: a blank placeholder, as the
// material icons' stand-ins are.
package app.ui

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

private val icon by lazy { ImageVector.Builder("messageIcon", 24.dp, 24.dp, 24f, 24f).build() }

fun messageIcon(): ImageVector = icon
