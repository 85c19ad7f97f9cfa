package app.math

import androidx.compose.runtime.Composer

/** The settings' language row (app.settings' SettingsRow) under the name its restart, ScreenContentInvoker host 0, calls. */
fun SettingsRow(code: String, label: String?, current: String?, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) =
    app.settings.SettingsRow(code, label.orEmpty(), current.orEmpty(), { onSelect(it) }, composer, changed)
