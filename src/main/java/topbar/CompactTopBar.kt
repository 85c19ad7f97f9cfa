/*
 * Draws the phone layout's top bar: a horizontally scrolling row of text buttons for the main
 * menu, the four plans (only while showPlans), favourites, settings and exit. Show is the
 * compiled-form entry; it ignores changed and composes Content through composeWith. Plan selection
 * and favourites are exclusive in the highlighting: a plan is drawn in the accent colour only
 * while favourites are not selected. planLabel maps each section to its menu string and is also
 * used by the drawer's menu.
 */
package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.CategoryAction
import app.ui.HomeSection
import app.ui.composeWith
import app.ui2.AppColors

/** The top bar of the compact (phone) layout: the plans, the favourites, the main menu, settings and exit. */
object CompactTopBar {
    /**
     * The composer is handed to composeWith, and the changed flags are not used.
     */
    fun Show(
        plan: HomeSection?,
        favoritesSelected: Boolean,
        onSelectPlan: (Any?) -> Unit,
        onFavorites: () -> Unit,
        onMainMenu: () -> Unit,
        onSettings: () -> Unit,
        onExit: () -> Unit,
        showPlans: Boolean,
        composer: Composer,
        changed: Int,
    ) = composeWith(composer) { Content(plan, favoritesSelected, onSelectPlan, onFavorites, onMainMenu, onSettings, onExit, showPlans) }

    @Composable
    private fun Content(
        plan: HomeSection?,
        favoritesSelected: Boolean,
        onSelectPlan: (Any?) -> Unit,
        onFavorites: () -> Unit,
        onMainMenu: () -> Unit,
        onSettings: () -> Unit,
        onExit: () -> Unit,
        showPlans: Boolean,
    ) {
        // horizontalScroll lets the buttons scroll on narrow screens instead of being clipped.
        Row(
            Modifier.fillMaxWidth().background(AppColors.surface).horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onMainMenu) { Text(stringResource(R.string.home_main_menu), color = AppColors.textPrimary) }
            if (showPlans) {
                // A plan's pick is the tree's CategoryAction (its kinds 0 to 3, the top bar's).
                for (section in HomeSection.entries) {
                    // The section's ordinal selects CategoryAction's kind, so this is kinds 0 to
                    // 3, while the drawer passes 6 plus the ordinal for its own kinds.
                    TextButton(CategoryAction(section.ordinal, onSelectPlan)) {
                        // With a null plan, or with favourites selected, no plan button gets the
                        // accent colour.
                        Text(stringResource(planLabel(section)), color = if (section == plan && !favoritesSelected) AppColors.accent else AppColors.textPrimary)
                    }
                }
            }
            TextButton(onFavorites) { Text(stringResource(R.string.live_favorite), color = if (favoritesSelected) AppColors.accent else AppColors.textPrimary) }
            TextButton(onSettings) { Text(stringResource(R.string.menu_settings), color = AppColors.textPrimary) }
            TextButton(onExit) { Text(stringResource(R.string.menu_power), color = AppColors.textPrimary) }
        }
    }

    /** The menu's name of a plan. */
    fun planLabel(section: HomeSection): Int = when (section) {
        // The when has no else branch, so a new HomeSection entry needs its own label here before
        // this compiles.
        HomeSection.LIVE -> R.string.menu_live_tv
        HomeSection.MOVIES -> R.string.menu_movies
        HomeSection.SERIES -> R.string.menu_series
        HomeSection.RADIOS -> R.string.menu_radios
    }
}
