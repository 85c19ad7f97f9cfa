package app.search

import app.auth2.MovieCategory

/** The movie categories of the picker; loaded, they are a LoadedState, failed a FailedState. */
sealed class CategoriesState {
    object Idle : CategoriesState()
    object Loading : CategoriesState()

    companion object {
        /** A [LoadedState] or [FailedState], as SearchViewModel makes them. */
        fun Loaded(categories: List<CategoryCount>): CategoriesState = LoadedState(categories)

        fun Failed(message: String): CategoriesState = FailedState(message)
    }
}

typealias LoadResult = CategoriesState

typealias CategoryCount = MovieCategory
