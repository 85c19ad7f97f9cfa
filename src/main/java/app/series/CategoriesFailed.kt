/*
 * Category-loading failure state holding the error text, printed as Failed(message=...).
 */
package app.series

data class CategoriesFailed(
    val message: String
) : CategoriesState() {
    override fun toString(): String = "Failed(message=$message)"
}
