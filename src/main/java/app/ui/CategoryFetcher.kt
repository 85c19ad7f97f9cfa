/*
 * Does one of two jobs, chosen by kind. Kind 0 takes a search query: it stores the query in the
 * view model's state and restarts the series search when the query changed. Any other kind takes
 * an account: it fetches that account's series categories as a JSON array and turns them into
 * SeriesCategory values.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.auth2.Account
import app.auth2.SeriesCategory
import app.auth2.fetchJsonArray
import app.auth2.optNullableInt as optIntOrNull
import app.auth2.optNullableString as optStringOrNull
import app.series.ChannelViewModel
import kotlinx.coroutines.launch

internal class CategoryFetcher(
    private val kind: Int,
    private val viewModel: ChannelViewModel
) : (Any?) -> Any? {
    override fun invoke(session: Any?): Any {
        when (kind) {
            0 -> {
                val newQuery = session as String
                // When the query is unchanged, the running search is neither cancelled nor
                // restarted, so repeating the same input keeps its results.
                if (newQuery != viewModel.state.value.query) {
                    viewModel.state.value = viewModel.state.value.copy(query = newQuery)
                    // Only one search runs at a time.
                    viewModel.searchJob?.cancel()
                    viewModel.searchJob = viewModel.viewModelScope.launch {
                        viewModel.searchSeries(newQuery)
                    }
                }
                return Unit
            }

            else -> {
                val session = session as Account
                val array = viewModel.streamApi.fetchJsonArray(
                    session.baseUrl + "/api/v1/client/series/categories",
                    session.accessToken
                )
                return buildList {
                    for (index in 0 until array.length()) {
                        val item = array.optJSONObject(index) ?: continue
                        // An item is skipped if it isn't an object or if its trimmed category is
                        // missing or empty; a missing series_count counts as 0.
                        val name = item.optStringOrNull("category")?.trim().takeIf { !it.isNullOrEmpty() } ?: continue
                        add(SeriesCategory(name, item.optIntOrNull("series_count") ?: 0))
                    }
                }
            }
        }
    }
}
