package app.ui.appearance

/** The appearance section's options: the text size that the theme scales by (stored as PlaylistConfig.textSize). */
typealias ThemeOption = app.ui.theme.ModeType
