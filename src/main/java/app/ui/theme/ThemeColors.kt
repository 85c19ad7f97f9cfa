package app.ui.theme

/** The app's colours under the name the "more" menu reads them by. */
typealias ThemeColors = app.ui2.AppColors

/** The status text of a source whose last import failed (InfoRowContent): the theme's error colour. */
val FailedStatusColor get() = app.ui2.AppColors.error
