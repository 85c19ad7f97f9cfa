/*
 * Immutable record of one movie row stored in vod_items.
 */
package app.data

data class VodEntity(
  val streamId: Int,
  val name: String,
  val coverUrl: String?,
  val categoryName: String?,

  val playUrl: String
)
