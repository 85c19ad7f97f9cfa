// The request forms that the series jobs (LoadCategoriesJob, LoadSeriesJob, first commit) call by their argument
// names: forwarders to AuthRepository's request only.
package app.series

import app.auth2.Account
import app.auth2.AuthRepository
import app.auth2.SeriesCategory
import app.auth2.SeriesDetail
import app.functions2.LambdaDispatcher
import app.ui.CategoryFetcher

/** The request with the series categories' fetcher (CategoryFetcher kind 1): its rows. */
@Suppress("UNCHECKED_CAST")
internal suspend fun AuthRepository.request(code: Account, dispatcher: CategoryFetcher): List<SeriesCategory> =
    request(code) { dispatcher(it) } as List<SeriesCategory>

/** The request with a series' detail read (LambdaDispatcher selector 29): the detail. */
internal suspend fun AuthRepository.request(code: Account, dispatcher: LambdaDispatcher): SeriesDetail =
    request(code) { dispatcher(it) } as SeriesDetail

/** The categories loaded from the fetcher's rows: their names. */
internal fun CategoriesLoaded(categories: List<SeriesCategory>): CategoriesLoaded = CategoriesLoaded(categories.map { it.category })
