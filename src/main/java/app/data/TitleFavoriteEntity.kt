/*
 * Immutable record of one favourited title and when it was added.
 */
package app.data

data class TitleFavoriteEntity(
  val scope: String,
  val key: String,
  val kind: String,
  val name: String,
  val posterUrl: String?,

  val category: String?,

  val addedAt: Long
)
