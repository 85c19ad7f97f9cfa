package app.search

import app.auth2.MovieCategory

/** The movie categories of the picker; loaded, they are a LoadedState, failed a FailedState. */
sealed class CategoriesState {
    object Idle : CategoriesState()
    object Loading : CategoriesState()
}

typealias LoadResult = CategoriesState

typealias CategoryCount = MovieCategory
