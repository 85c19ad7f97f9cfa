package app.ui

/** The UI scale's row factor (app.ui.theme's LocalRowScale) under the name MediaUtils imports it by. */
val LocalUiScale = app.ui.theme.LocalRowScale
