package app.ui.theme

/** The app's colours under the name the "more" menu reads them by. */
typealias ThemeColors = app.ui2.AppColors
