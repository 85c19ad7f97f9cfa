/*
 * Fills a dropdown menu column with up to four action items: stop, full screen, refresh and
 * option. Each item's click first closes the menu by setting menuExpanded to false and then runs
 * its own callback.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.ColumnScope
import app.artwork.refreshActionIcon
import app.components.optionActionIcon
import app.components.stopActionIcon
import app.menu.MenuActionItem
import app.menu.fullScreenActionIcon
import app.nav.NavRouteAction

@Composable
internal fun ColumnScope.DropdownMenuContent2(
    showRefresh: Boolean,
    onStop: () -> Unit,
    onFullScreen: () -> Unit,
    onRefresh: NavRouteAction,
    onOption: () -> Unit,
    menuExpanded: MutableState<Boolean>
) {
    // The stop item is added only when showRefresh is true, so the menu shows either three or four
    // entries.
    if (showRefresh) MenuActionItem(stopActionIcon(), 2131558761, { menuExpanded.value = false; onStop() })
    MenuActionItem(fullScreenActionIcon(), 2131558762, { menuExpanded.value = false; onFullScreen() })
    // onRefresh is a NavRouteAction and is called here like a function.
    MenuActionItem(refreshActionIcon(), 2131558770, { menuExpanded.value = false; onRefresh() })
    MenuActionItem(optionActionIcon(), 2131558760, { menuExpanded.value = false; onOption() })
}
