package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The row factor of the UI scale that the theme provides; 1 (unscaled) outside the theme. */
val LocalRowScale = staticCompositionLocalOf(UnitScaleProvider)
