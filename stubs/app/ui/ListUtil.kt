// The radio screen's country list (util.ListUtil.CountryList) under the name that MediaGridWrapper, a copy of its
// restart lambda CountryListRestart, calls it by (`ListUtil.MediaGrid`, the same arguments in the same order).
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import model.Country
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

object ListUtil {
    @Suppress("UNCHECKED_CAST")
    fun MediaGrid(
        items: List<Any?>, selectedIndex: Int, enabled: Boolean, title: String, expanded: Boolean, subtitle: String,
        onSelect: Function1<Any?, Unit>, onAction: Function0<Unit>, onSecondaryAction: Function0<Unit>,
        modifier: Modifier,
        root: Cancellable?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = util.ListUtil.CountryList(
        items as List<Country>, selectedIndex, enabled, title, expanded, subtitle, onSelect as (Country) -> Unit,
        onAction as () -> Unit, onSecondaryAction as () -> Unit, modifier, root, composer, changed, changed1, defaults,
    )
}
