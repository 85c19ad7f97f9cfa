package app.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui2.AppColors

/** The avatar (app.ui2's) in the form that StreamInfoContent's radio row calls it: its placeholder icon named. */
@Composable
fun AvatarImage(url: String?, name: String, size: Float, placeholder: ImageVector?) =
    app.ui2.AvatarImage(url, name, size, placeholder = placeholder)

/** The marker icon's tint on a compact row and on a regular one. */
val IconTintCompact = AppColors.TextSecondary
val IconTintDefault = AppColors.Accent
