package app.theme

/** The UI scale's row factor (app.ui.theme's LocalRowScale) under the name StreamInfoContent reads it by. */
val LocalUiScale = app.ui.theme.LocalRowScale
