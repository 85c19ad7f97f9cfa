package app.settings

/** The subtitle settings' view model: the settings' merged HomeViewModel, which stores the subtitle style. */
typealias SubtitleSettingsViewModel = app.account.HomeViewModel
