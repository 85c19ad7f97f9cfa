/*
 * Acts for a SearchViewModel through one callable whose kind picks the case: 0 takes a new query
 * string, 1 a new MovieFilter, and 2 or any other value an Account. The query and filter cases
 * work on the view model's searchState and searchJob and return Unit. The account cases fetch from
 * the view model's api and return the data.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.search.MovieFilter
import app.search.SearchViewModel
import app.util.optIntOrNull
import app.auth2.Account
import app.auth2.MovieCategory
import app.auth2.fetchJsonArray
import kotlinx.coroutines.launch
import java.util.ArrayList

internal class CategoryActions(private val repository: SearchViewModel, private val kind: Int) : (Any?) -> Any? {

	override fun invoke(obj: Any?): Any? {
    when (kind) {
        0 -> {
            val src = obj as String
            val searchState = repository.searchState
            // An unchanged query is a no-op, so no search restarts.
            if (src != searchState.value.query) {
                searchState.value = searchState.value.copy(query = src)
                // The running search is cancelled before the new one is launched, and the new job
                // then replaces the stored reference.
                repository.searchJob?.cancel(null)
                repository.searchJob = repository.viewModelScope.launch { repository.startSearch(src) }
            }
            return Unit
        }

        1 -> {
            val src = obj as MovieFilter
            val searchState = repository.searchState
            if (src != searchState.value.filter) {
                repository.searchJob?.cancel(null)
                // Counts are fetched for the stored account id and query, combined with the new
                // filter.
                repository.fetchCategoryCounts(searchState.value.accountId, searchState.value.query, src)
            }
            return Unit
        }

        2 -> {
            val account = obj as Account
            val api = repository.api
            val categoryId = api.fetchJsonArray("${account.baseUrl}/api/v1/client/movies/categories", account.accessToken)
            return ArrayList<MovieCategory>().apply {
                for (item in 0 until categoryId.length()) {
                    val o = categoryId.optJSONObject(item)
                    // Example: {"category":" Drama ","movie_count":12} gives
                    // MovieCategory("Drama", 12), and a missing movie_count gives 0. Items that
                    // are not objects, or objects without "category", give null and are skipped.
                    val movieCategory = if (o != null && o.has("category")) MovieCategory(
                        o.optString(
                            "category",
                            ""
                        ).trim(), optIntOrNull(o, "movie_count") ?: 0
                    ) else null
                    if (movieCategory != null) add(movieCategory)
                }
            }
        }

        else -> {
            val account = obj as Account
            // Catalogue request for the "vod" content type with excludeEpisodes set to true.
            return repository.api.fetchItems(account.baseUrl, account.accessToken, "vod", true)
        }
}
    }
}

// The account client's catalogue fetch under the name this action calls it by.
private fun app.auth2.StreamApiClient.fetchItems(baseUrl: String, accessToken: String, contentType: String?, excludeEpisodes: Boolean) =
    fetchCatalog(baseUrl, accessToken, contentType, excludeEpisodes)
