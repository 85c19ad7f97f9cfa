package util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** ListUtil's composables under the name that ComposableLambda (tag 0) calls them by. */
object ListUtils {
    /** The station list's toggle button, [ListUtil.ToggleIconButton]. */
    @JvmStatic
    fun ToggleButton(active: Boolean, selected: Boolean, onClick: () -> Unit, modifier: Modifier, composer: Composer?, changed: Int) =
        ListUtil.ToggleIconButton(active, selected, onClick, modifier, composer!!, changed)
}
