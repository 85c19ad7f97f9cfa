package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.theme.ModeType
import app.ui.theme.UiScaleUtils
import app.ui2.AppColors

/** The app's theme as ScreensKt's TrackedContent wraps content in it: the root sets the theme (UiScaleUtils.provideScaledContent), so the content shows in it. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = content()

/** The root's theme as AppContentLambda calls it: the content at the text size that [themeName] names (large by default). */
@Composable
fun AppTheme(darkTheme: Boolean, themeName: String?, content: @Composable () -> Unit) =
    UiScaleUtils.provideScaledContent(darkTheme, themeName ?: ModeType.LARGE.name, T.a_2(-1, content, true), currentComposer, 0)

/** The activation prompt's panel colours (ScreensKt) under the names it reads them by: the app's colours. */
object Palette {
    val panelBackground = AppColors.panelBackground
    val panelCorner = AppColors.panelCornerRadius
    val panelBorder = AppColors.outline
    val textColor = AppColors.textPrimary
}

/** The app's colours under the name the subtitle and playlist screens (UiHelpers) read them by. */
typealias AppTheme = AppColors
