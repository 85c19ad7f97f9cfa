/*
 * Carries the category counts from a successful category load.
 */
package app.search

data class LoadedState(val categories: List<CategoryCount>) : LoadResult() {
    override fun toString(): String = "Loaded(categories=$categories)"
}
