// The account's series screen (app.seriesui.SeriesScreen) under the names its restart lambda (ScreenWrapper)
// calls it by: the compiled form, taking the composer and its flags, and the type of its title click.
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.keypad.DataSource
import app.model.Movie
import app.model.MovieInfo
import app.series.ChannelViewModel
import app.seriesui.SeriesScreen
import app.watch2.WatchViewModel

/** SeriesScreen's `onPlay`: a title of the series chosen, with its details when known. */
typealias EventHandler = (Movie, MovieInfo?) -> Unit

/** SeriesScreen in its compiled form. */
fun renderScreen(
    viewModel: ChannelViewModel,
    isTablet: Boolean,
    onPlay: EventHandler,
    modifier: Modifier,
    keypad: DataSource,
    watch: WatchViewModel,
    onSelect: () -> Unit,
    composer: Composer,
    changed: Int,
) = composeWith(composer) { SeriesScreen(viewModel, isTablet, onPlay, modifier, keypad, watch, onSelect) }
