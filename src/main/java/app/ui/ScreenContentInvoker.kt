/*
 * Adapts a two-argument composer call to one of three row composables and passes the captured
 * texts, callback and change flags through unchanged. Host 0 and 1 pick fixed rows, and every
 * other value falls through to TextRow.
 */
package app.ui

import app.math.SettingsRow
import app.settings.ChoiceRow
import app.settings.TextRow
import app.state.ChangedFlags
import app.state.UiComposer

/**
 * Recomposition entry for the settings row composables; [host] picks the row that is redrawn.
 */
class ScreenContentInvoker(val data: String, val hint: String?, val caption: String?, val content: Function1<Any?, Any?>, val changed: Int, val host: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as UiComposer
        (p2 as Number).toInt()
        // The low bit of [changed] is forced on before ChangedFlags.update, whatever the captured
        // value holds.
        val flags = ChangedFlags.update(changed or 1)
        when (host) {
            0 -> SettingsRow(data, hint, caption, content, composer, flags)
            1 -> ChoiceRow(data, hint, caption, content, composer, flags)
            else -> TextRow(data, hint, caption, content, composer, flags)
        }
        return Unit
    }
}
