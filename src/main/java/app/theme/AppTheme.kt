package app.theme

import androidx.compose.runtime.Composable
import app.ui2.AppColors

/** The app's theme as ScreensKt's TrackedContent wraps content in it: the root sets the theme (UiScaleUtils.provideScaledContent), so the content shows in it. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = content()

/** The activation prompt's panel colours (ScreensKt) under the names it reads them by: the app's colours. */
object Palette {
    val panelBackground = AppColors.panelBackground
    val panelCorner = AppColors.panelCornerRadius
    val panelBorder = AppColors.outline
    val textColor = AppColors.textPrimary
}

/** The app's colours under the name the subtitle and playlist screens (UiHelpers) read them by. */
typealias AppTheme = AppColors
