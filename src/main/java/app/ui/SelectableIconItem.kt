package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * ComposableDispatcher's kind 0, in the compiled form it restarts: an item of [icon] over [label] that [onClick] runs,
 * marked while [selected], which [focus] can focus: the side navigation's row, [DrawerToolRow]; a defaulted modifier
 * (mask 8) is the plain one.
 */
fun SelectableIconItem(
    icon: ImageVector, label: String, onClick: kotlin.jvm.functions.Function0<Unit>, modifier: Modifier, focus: FocusRequester, selected: Boolean,
    composer: Composer, changed: Int, defaults: Int,
) = composeWith(composer) {
    DrawerToolRow(icon, label, selected, { onClick.invoke() }, (if (defaults and 8 != 0) Modifier else modifier).focusRequester(focus))
}
