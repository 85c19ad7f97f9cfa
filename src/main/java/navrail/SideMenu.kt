/*
 * Draws the wide layout's side menu as a fixed-width column of text buttons and sends the right
 * key out of it. Show is the compiled entry point, which runs the private Content composable
 * inside the given composer. Content reads plan and favoritesSelected only to colour the labels
 * and to choose where the right key sends focus. Every action is left to the caller's lambdas.
 */
package navrail

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.CategoryAction
import app.ui.HomeSection
import app.ui.composeWith
import app.ui2.AppColors
import topbar.CompactTopBar

/**
 * The side menu of the wide (tablet and TV) layout: the main menu, the plans, the favourites, the PIN
 * lock, settings and exit; the right key moves the focus to the sections (live plan) or the content.
 */
object SideMenu {
    fun Show(
        plan: HomeSection?,
        favoritesSelected: Boolean,
        onMainMenu: () -> Unit,
        onSelectPlan: (Any?) -> Unit,
        onFavorites: () -> Unit,
        onFocusCategories: () -> Unit,
        onFocusContent: () -> Unit,
        onSettings: () -> Unit,
        onExit: () -> Unit,
        modifier: Modifier,
        showPlans: Boolean,
        onLock: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composeWith(composer) {
        Content(plan, favoritesSelected, onMainMenu, onSelectPlan, onFavorites, onFocusCategories, onFocusContent, onSettings, onExit, modifier, showPlans, onLock)
    }

    @Composable
    private fun Content(
        plan: HomeSection?,
        favoritesSelected: Boolean,
        onMainMenu: () -> Unit,
        onSelectPlan: (Any?) -> Unit,
        onFavorites: () -> Unit,
        onFocusCategories: () -> Unit,
        onFocusContent: () -> Unit,
        onSettings: () -> Unit,
        onExit: () -> Unit,
        modifier: Modifier,
        showPlans: Boolean,
        onLock: () -> Unit,
    ) {
        // onPreviewKeyEvent sees a key before the focused button does, so the right key leaves the
        // menu whichever button has focus.
        Column(
            modifier.width(180.dp).background(AppColors.surface).padding(vertical = 8.dp).onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionRight) {
                    // In the live plan focus goes to the category list; in any other plan, or with
                    // no plan (null), it goes to the content.
                    if (plan == HomeSection.LIVE) onFocusCategories() else onFocusContent()
                    // Returning true consumes the event, so the default focus search does not move
                    // focus a second time.
                    true
                } else {
                    // Other keys, and the right key's release, pass on to the buttons and the
                    // default focus handling.
                    false
                }
            },
        ) {
            TextButton(onMainMenu) { Text(stringResource(R.string.home_main_menu), color = AppColors.textPrimary) }
            if (showPlans) {
                // A plan's pick is the tree's CategoryAction (its kinds 10 to 13, the side menu's).
                for (section in HomeSection.entries) {
                    // The kind is 10 plus the entry's ordinal, so ordinal 2, for example, gives
                    // 12; CategoryAction holds it together with onSelectPlan.
                    TextButton(CategoryAction(10 + section.ordinal, onSelectPlan)) {
                        // A plan takes the accent only while it is current and favourites are not
                        // selected, so plans and favourites never both show it.
                        Text(stringResource(CompactTopBar.planLabel(section)), color = if (section == plan && !favoritesSelected) AppColors.accent else AppColors.textPrimary)
                    }
                }
            }
            // Favourites take the accent whenever they are selected, whatever plan is current.
            TextButton(onFavorites) { Text(stringResource(R.string.live_favorite), color = if (favoritesSelected) AppColors.accent else AppColors.textPrimary) }
            TextButton(onLock) { Text(stringResource(R.string.home_parental_lock), color = AppColors.textPrimary) }
            TextButton(onSettings) { Text(stringResource(R.string.menu_settings), color = AppColors.textPrimary) }
            TextButton(onExit) { Text(stringResource(R.string.menu_power), color = AppColors.textPrimary) }
        }
    }
}
