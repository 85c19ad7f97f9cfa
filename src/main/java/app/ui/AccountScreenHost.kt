/*
 * Wraps one call to SelectionSection as a (Composer, Int) -> Unit, holding every argument and flag
 * word so the same call can be made again later with only a composer. invoke passes the stored
 * changed word through updateChangedFlags with bit 0 set, passes changed1 through
 * updateChangedFlags as it is, and passes defaults unchanged. The changedFlags argument that
 * invoke receives plays no part.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.auth2.SessionState

class AccountScreenHost(
    private val screenState: AccountScreenState,
    private val title: String,
    private val status: SessionState,
    private val onSelect: (String) -> Unit,
    private val onClose: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val focusRequester: FocusRequester,
    private val onSubmit: (String) -> Unit,
    private val hint: String,
    private val onCancel: (String) -> Unit,
    private val inputFocusRequester: FocusRequester,
    private val options: Set<String>,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        SelectionSection(
            screenState, title, status, onSelect, onClose, modifier, enabled, focusRequester, onSubmit,
            hint, onCancel, inputFocusRequester, options, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults
        )
    }
}
