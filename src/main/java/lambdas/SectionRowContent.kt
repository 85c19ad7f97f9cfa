/*
 * Fills a lazy list with the settings' section row: one keyed item for each SettingsSection entry
 * in declaration order, each an ActionButton marked when it equals the section passed in and wired
 * to SelectFailure with the shared state.
 */
package lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.account.SelectFailure
import app.account.SettingsSection
import app.account.ThemeTokens
import app.subtitle.ActionButton

/** The settings' section row (kind 2): one button a section, the selected one marked; a click selects it. */
class SectionRowContent(
    private val selectedSection: SettingsSection,
    private val kind: Int,
    private val onSectionSelected: MutableState<SettingsSection>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        for (section in SettingsSection.entries) {
            // Enum names are unique, so every item gets a distinct key, as a lazy list requires.
            scope.item(section.name) {
                ActionButton(
                    selected = section == selectedSection,
                    onClick = SelectFailure(section, onSectionSelected, 0),
                    focusRequester = null,
                    text = ThemeTokens(section, 0),
                )
            }
        }
    }
}
