/*
 * Identifies one episode by key, season and episode number.
 */
package app.watch

data class EpisodeRef(val key: String, val season: Int, val episode: Int)
