package app.epg.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.live.GroupColumn
import app.ui.composeWith

/**
 * The live section's group column (app.live's GroupColumn, the same six parameters) in the compiled form that its
 * restart, app.ui's ScreenContentWrapper, calls; GroupColumn gives no parameter a default, so [defaults] masks none.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun GroupList(
    items: List<Any?>, label: String, conversion: kotlin.jvm.functions.Function1<Any?, Unit>, root: FocusRequester,
    modifier: Modifier, content: kotlin.jvm.functions.Function2<Composer, Int, Unit>, composer: Composer, changed: Int,
    defaults: Int,
) = composeWith(composer) {
    GroupColumn(items, label, conversion as (Any?) -> Unit, root, modifier, content as Any as @Composable () -> Unit)
}
