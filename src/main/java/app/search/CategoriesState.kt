package app.search

import app.auth2.MovieCategory

/** The movie categories of the picker. */
sealed class CategoriesState {
    object Idle : CategoriesState()
    object Loading : CategoriesState()
    data class Loaded(val categories: List<MovieCategory>) : CategoriesState()
    data class Failed(val message: String) : CategoriesState()
}
