/*
 * Describes a title by scope and key with its display and series details, and turns it into a
 * fresh progress row.
 */
package app.watch

import app.data.ChannelProgress

data class WatchTarget(
    val scope: String,
    val key: String,
    val kind: String,
    val title: String,
    val posterUrl: String?,
    val category: String?,
    val seriesId: String?,
    val seriesName: String?,
    val season: Int?,
    val episode: Int?,
) {
    /**
     * Movie shortcut, with kind MOVIE and every series field null.
     */
    constructor(scope: String, key: String, title: String, posterUrl: String?, category: String?) :
        this(scope, key, "MOVIE", title, posterUrl, category, null, null, null, null)

    /**
     * Starts at zero position and duration, unfinished, stamped with the current time.
     */
    fun toEntity(): ChannelProgress =
        ChannelProgress(scope, key, kind, title, posterUrl, category, seriesId, seriesName, season, episode, 0L, 0L, false, System.currentTimeMillis())
}
