package app.viewmodel

/** The subtitle state that the options panel's choice ([app.ui.ScreenLambda2]) reads, under the name it gives it. */
typealias EpisodePickerViewModel = app.player.SubtitleUiState
