package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.composed
import app.navigation.ScreenAction

/**
 * The "more" menu's items as its compiled content lambda: the tree's DropdownMenuContent2, whose
 * first three actions and refresh route these are.
 */
class MoreMenuItems(
    private val expanded: MutableState<Boolean>,
    private val navigation: ScreenAction,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val thirdAction: () -> Unit,
    private val wideLayout: Boolean,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        composed(composer) { scope.DropdownMenuContent2(wideLayout, firstAction, secondAction, navigation, thirdAction, expanded) }
    }
}
