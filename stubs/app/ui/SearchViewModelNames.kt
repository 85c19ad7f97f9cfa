// The search view model's private members as CategoryActions in app.ui reads them (SearchViewModel keeps them private, as given).
package app.ui

import app.auth2.StreamApiClient
import app.search.SearchViewModel
import kotlinx.coroutines.Job

internal val SearchViewModel.api: StreamApiClient get() = client
internal var SearchViewModel.searchJob: Job?
    get() = currentSearch
    set(value) { currentSearch = value }
