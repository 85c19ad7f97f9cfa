package app.account

/** The settings' sections: the settings pane's (app.ui.SettingsContent, the section body that SettingsContent lays out). */
typealias SettingsSection = app.ui.settings.SettingsSection
