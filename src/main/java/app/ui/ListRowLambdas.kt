package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.auth.GuideViewModel
import config.ConfigOption
import data.AppRepository
import filters.FilterItem

/*
 * The small lambdas of the list rows and the setup route (ItemListContentLambda, ScreenContentLambda),
 * written from their calls.
 */

/** A filter chip's selection callback (ItemListContentLambda's kind 1 hands it the chosen item). */
typealias SelectionHandler = (Any?) -> Unit

/**
 * Kinds 0, 5, 10, 28 and 29 give a row's key (its position), 14 a country's (its code), the others its content type (the item's class), of [items];
 * DispatchLambda2 names it IndexedLambda, KeyedLambda and TrackKeyLambda.
 */
class ListItemAccessor(private val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = when (kind) {
        0, 5, 10, 28, 29 -> index
        14 -> (items[index] as app.data.RadioCountryEntity).code
        else -> (items[index] ?: Unit).javaClass.name
    }
}

/** Kind 2: an option row's click hands its [index] to [onClick]. */
class IndexClickLambda(private val index: Int, private val kind: Int, private val onClick: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = onClick(index)
}

/** A chip's label, a composable lambda in its compiled form: kind 2 a filter's label, kind 0 the item as text. */
class ChipLabelLambda(private val kind: Int, private val item: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) {
        Text(
            when (item) {
                is FilterItem -> item.label
                is ConfigOption -> item.label
                else -> item.toString()
            }
        )
    }
}

/** Kind 2: the setup route's view model, on [repository]. */
class ViewModelCreatorLambda(private val repository: AppRepository, private val kind: Int) : () -> Any {
    override fun invoke(): Any = GuideViewModel(repository)
}

/** A series grid's key (kind 14: the series id) and content type (kind 15), of [items]. */
class ListItemMapper(private val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = when (kind) {
        14 -> (items[index] as app.auth2.SeriesSummary).seriesId
        else -> "series"
    }
}

/**
 * Kind 2: the series grid's footer cell, a composable lambda of the composer: a progress indicator while
 * the page loads, else the error with a retry ([retry], the grid's sixth slot).
 */
class ItemContentLambda(private val state: app.series.SeriesListState, private val kind: Int, private val retry: Any?) : (Any?, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) {
        if (state.loading) {
            androidx.compose.material3.CircularProgressIndicator()
        } else {
            androidx.compose.foundation.layout.Column {
                Text(state.error.orEmpty())
                androidx.compose.material3.TextButton({ (retry as? () -> Any?)?.invoke() }) {
                    Text(androidx.compose.ui.res.stringResource(eu.talmevio.iptv.R.string.series_retry))
                }
            }
        }
    }
}
