package util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * ListUtil's composables under the name that ComposableLambda (tag 0) calls them by, and Compose's Offset.isSpecified
 * on a packed offset under the name the magnifier's collector (CollectorAdapter kind 1) gives it.
 */
object ListUtils {
    /** The station list's toggle button, [ListUtil.ToggleIconButton]. */
    @JvmStatic
    fun ToggleButton(active: Boolean, selected: Boolean, onClick: () -> Unit, modifier: Modifier, composer: Composer?, changed: Int) =
        ListUtil.ToggleIconButton(active, selected, onClick, modifier, composer!!, changed)

    /** An offset is unspecified when both halves are NaN (Offset.Unspecified). */
    fun isValid(packed: Long): Boolean = packed and 0x7FFFFFFF7FFFFFFFL != 0x7FC000007FC00000L
}
