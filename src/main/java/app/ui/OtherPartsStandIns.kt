package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.player.PlayerViewModel
import app.playlist2.PlaylistRepository
import app.radio.RadioViewModel
import app.watch2.WatchViewModel
import eu.talmevio.iptv.TalmevioApplication

/*
 * Stand-ins for two classes of other parts that the nav graph (ScreenContentLambda) calls and whose own
 * files are still out (README, Start): SectionScreenLambda (home: its variant 1 is the browse route) and
 * ItemListLambda (radio: the series grid's cells). Each goes when its part brings the tree's file in.
 */

/**
 * Variant 1: the browse route (application, repository, stream API, sign-in store, activity, nav
 * controller), the section screens as they stand until HomeScreen comes in: live TV, movies, series,
 * radios, by the route's `section` (LIVE when missing or unknown). Variant 0 (a layout row of a list that
 * nothing in the build shows) draws nothing.
 */
class SectionScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val variant: Int,
) : (Any?, Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, entry: Any?, composer: Composer, changed: Int) {
        if (variant == 0) return
        val app = first as TalmevioApplication
        val repository = second as PlaylistRepository
        val name = (entry as NavBackStackEntry).arguments?.getString("section")
        composeWith(composer) {
            when (HomeSection.entries.firstOrNull { it.name == name } ?: HomeSection.LIVE) {
                HomeSection.LIVE -> LiveTvScreen(radioViewModel(app, repository), viewModel<PlayerViewModel>())
                HomeSection.MOVIES -> MoviesScreen(viewModel { ItemProviderFactory(repository, 1)() as ContentViewModel }, viewModel<WatchViewModel>(), viewModel<PlayerViewModel>())
                HomeSection.SERIES -> SeriesScreen(viewModel { ItemProviderFactory(repository, 1)() as ContentViewModel }, viewModel<WatchViewModel>(), viewModel<PlayerViewModel>())
                HomeSection.RADIOS -> RadioStationsRoute(radioViewModel(app, repository), viewModel<PlayerViewModel>())
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun radioViewModel(app: TalmevioApplication, repository: PlaylistRepository) = viewModel {
        RadioViewModel(
            repository, app.authRepository().api, app.deviceAuthStore(), app.radioCatalogRepository, app.pinGuard(),
            app.widSessionController, app.talmevioGuide,
        )
    }
}

/** The series grid's cell (items, filter, open, favourites, secondary action): the series' name, which opens it. */
class ItemListLambda(
    private val items: List<*>,
    private val filter: Any?,
    private val onOpen: Any?,
    private val selection: Any?,
    private val onSecondary: Any?,
) : (Any?, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        val series = items[index] as app.auth2.SeriesSummary
        composeWith(composer) {
            Text(series.name, Modifier.clickable { (onOpen as? (Any?) -> Any?)?.invoke(series) })
        }
    }
}
