/*
 * Category-loading success state holding the fetched category strings, printed as
 * Loaded(categories=...).
 */
package app.series

data class CategoriesLoaded(
    val categories: List<String>
) : CategoriesState() {
    override fun toString(): String = "Loaded(categories=$categories)"
}
