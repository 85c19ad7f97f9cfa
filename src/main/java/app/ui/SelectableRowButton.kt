package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

/**
 * A selectable row of a list in compiled form (the composer passed in): [content] in a row that
 * [onClick] selects, marked while [selected], at least [minHeight] dp high; [focusRequester]
 * (the selected row's) takes the keys.
 */
@Suppress("UNUSED_PARAMETER")
fun SelectableRowButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier?,
    focusRequester: FocusRequester?,
    interaction: Any?,
    minHeight: Float,
    contentPadding: Any?,
    colors: Any?,
    shape: Any?,
    enabled: Boolean,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    composeWith(composer) {
        val focus = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier
        Row(
            (modifier ?: Modifier).fillMaxWidth().heightIn(min = minHeight.dp).then(focus)
                .background(if (selected) AppColors.surfaceVariant else AppColors.surface).clickable(onClick = onClick).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content.invoke(this, currentComposer, 0)
        }
    }
}
