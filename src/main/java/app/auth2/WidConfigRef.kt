/*
 * Refers to one configured item by its id, name and source.
 */
package app.auth2

data class WidConfigRef(
    val id: String,
    val name: String,
    val source: String,
)
