package app.settings

import androidx.compose.runtime.Composer
import app.account.OptionRow
import app.ui.composeWith

/**
 * A language row of the settings (app.ui's ScreenLambda kind 1, in compiled form): the tree's settings row
 * (app.account's OptionRow), [label], chosen while [current] is [code]; a click hands [code] to [onSelect].
 */
@Suppress("UNUSED_PARAMETER")
fun SettingsRow(code: String, label: String, current: String, onSelect: (String) -> Unit, composer: Composer, changed: Int) =
    composeWith(composer) { OptionRow(code, label, current, onSelect) }

/*
 * The settings' option rows in the compiled form that their restart (app.ui's ScreenContentInvoker, hosts 1 and 2)
 * calls: the tree's OptionRow and TextRow (app.account), [label] and [current] as the restart holds them.
 */

fun ChoiceRow(code: String, label: String?, current: String?, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) =
    composeWith(composer) { OptionRow(code, label.orEmpty(), current.orEmpty()) { onSelect(it) } }

fun TextRow(code: String, label: String?, current: String?, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) =
    composeWith(composer) { app.account.TextRow(key = code, label = label.orEmpty(), selectedKey = current.orEmpty(), onSelect = { onSelect(it) }) }
